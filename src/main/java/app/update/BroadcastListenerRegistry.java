/*
 * Keeps a set of state listeners and holds a broadcast receiver registered only while that set is
 * non-empty. register and unregister log through installStateUpdatedListener, reject null, change
 * the set and then call updateRegistration. updateRegistration registers the receiver for the
 * stored filter when the first listener arrives and unregisters it when the last one leaves.
 * Subclasses implement onReceive, and notifyListeners hands a state object to every current
 * listener.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.play.core.listener.StateUpdatedListener;
import com.google.android.play.core.appupdate.internal.zzm;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class BroadcastListenerRegistry {
   /**
    * A HashSet, so a listener added twice has one entry and is notified once.
    */
   protected final Set listeners = new HashSet();
   protected final zzm installStateUpdatedListener;
   private ListenerReceiver receiver = null;
   private volatile boolean registered = false;
   private final IntentFilter intentFilter;
   private final Context context;

   protected BroadcastListenerRegistry(zzm listener, IntentFilter intentFilter, Context context) {
      this.installStateUpdatedListener = listener;
      this.intentFilter = intentFilter;
      // The application context is kept when available, so the receiver registration is not tied
      // to a shorter-lived context such as an Activity.
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
   }

   private final void updateRegistration() {
      // Both checks run on every call but at most one applies; a non-null receiver field marks an
      // active registration.
      if (!this.listeners.isEmpty() && this.receiver == null) {
         this.receiver = new ListenerReceiver(this, null);
         // On API level 33 and above, the registerReceiver overload that takes a flags argument is
         // used.
         if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(this.receiver, this.intentFilter, 2);
         } else {
            this.context.registerReceiver(this.receiver, this.intentFilter);
         }
      }

      if (this.listeners.isEmpty() && this.receiver != null) {
         this.context.unregisterReceiver(this.receiver);
         this.receiver = null;
      }
   }

   /**
    * register, unregister and notifyListeners all lock the registry, so the set and the receiver
    * registration change together and the receiver is never registered twice.
    */
   public final synchronized void register(StateUpdatedListener listener) {
      this.installStateUpdatedListener.zza("registerListener");
      com.google.android.gms.common.internal.Preconditions.checkNotNull(listener, "Registered Play Core listener should not be null.");
      this.listeners.add (listener);
      this.updateRegistration();
   }

   public final synchronized void unregister(StateUpdatedListener listener) {
      this.installStateUpdatedListener.zza("unregisterListener");
      com.google.android.gms.common.internal.Preconditions.checkNotNull(listener, "Unregistered Play Core listener should not be null.");
      this.listeners.remove (listener);
      this.updateRegistration();
   }

   public final synchronized void notifyListeners(Object state) {
      // Iterate over a copy so listeners may unregister while being notified.
      Iterator iterator = (new HashSet (this.listeners)).iterator();
      while (iterator.hasNext()) {
         StateUpdatedListener listener = (StateUpdatedListener)iterator.next();
         listener.onStateUpdate(state);
      }
   }

   protected abstract void onReceive(Context context, Intent intent);
}
