package app.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Play app-update's listener receiver, which is not public there: the one receiver a
 * BroadcastListenerRegistry keeps registered; it hands each broadcast back.
 */
final class ListenerReceiver extends BroadcastReceiver {
   private final BroadcastListenerRegistry registry;

   ListenerReceiver(BroadcastListenerRegistry registry, Object marker) {
      this.registry = registry;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      registry.onReceive(context, intent);
   }
}
