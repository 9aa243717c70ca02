/*
 * Logs a missing required saved-state key as an error instead of throwing.
 */
package app.errors;

import android.util.Log;

/** Reports a required key absent from saved state. */
public final class MissingValues {
   private MissingValues() {
   }

   public static void missingKey(String key) {
      Log.e("MissingValues", "Missing required key: " + key);
   }
}
