/*
 * Performs one write of a MenuConfigModel against the Database passed to invoke, through either
 * the DAO's update adapter or its insertion adapter; the constructor fixes the DAO, the model and
 * the kind.
 */
package app.autoreply.rulestore;

import com.prilavex.autoreply.models.MenuConfigModel;
import app.storage.Database;

public final class MenuConfigTask implements kotlin.jvm.functions.Function1<Object, Object> {
   public final MenuConfigDao holder;
   public final MenuConfigModel model;
   public final int kind;

   // kind 0 updates the stored configuration; any other kind inserts it and returns the adapter's result.
   @Override
   public final Object invoke(Object arg) {
   switch (this.kind) {
   case 0:
      ((MultiUpdateAdapter)this.holder.updateAdapter).update((Database)arg, this.model);
      // The update branch hands back Unit, so no affected-row information reaches the caller.
      return kotlin.Unit.INSTANCE;
   default:
      return ((ModelInsertionAdapter)this.holder.insertionAdapter).insertAndReturn((Database)arg, this.model);
   }
   }

   public MenuConfigTask(MenuConfigDao dao, MenuConfigModel entity, int kind) {
      this.kind = kind;
      this.holder = dao;
      this.model = entity;
   }
}
