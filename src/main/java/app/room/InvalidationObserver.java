/*
 * Watches a fixed array of table names and receives changed tables through onInvalidated.
 */
package app.room;

import java.util.Set;

public abstract class InvalidationObserver {
   public final String[] tables;

   public InvalidationObserver(String[] tables) {
      this.tables = tables;
   }

   public abstract void onInvalidated(Set tables);
}
