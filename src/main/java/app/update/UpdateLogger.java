package app.update;

import android.util.Log;

/**
 * Debug log of the update client, under one tag.
 */
public class UpdateLogger {
   private final String tag;

   public UpdateLogger(String tag) {
      this.tag = tag;
   }

   public void d(String message) {
      Log.d(tag, message);
   }
}
