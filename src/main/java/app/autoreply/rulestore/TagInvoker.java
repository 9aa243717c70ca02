/*
 * Runs one tag operation against a Database passed in as the function argument, using the DAO's
 * adapters. kind 0 inserts and returns what the insert adapter returns, kind 1 updates, and any
 * other value deletes.
 */
package app.autoreply.rulestore;

import app.storage.Database;
import com.prilavex.autoreply.models.TagModel;

public final class TagInvoker implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final TagDao owner;
    public final TagModel tag;

    public TagInvoker(TagDao tagDao, TagModel tagModel, int kind) {
        this.kind = kind;
        this.owner = tagDao;
        this.tag = tagModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int action = this.kind;
        // The argument is cast to Database, so passing any other type throws ClassCastException
        // before any adapter runs.
        Database database = (Database) obj;
        switch (action) {
            case 0:
                return ((TagInsertAdapter) this.owner.insertAdapter).A(database, this.tag);
            case 1:
                ((MultiUpdateAdapter) this.owner.updateAdapter).handle(database, this.tag);
                // Update and delete return Unit.INSTANCE instead of an adapter result.
                return kotlin.Unit.INSTANCE;
            default:
                ((ModelDeletionAdapter) this.owner.deleteAdapter).handle(database, this.tag);
                return kotlin.Unit.INSTANCE;
        }
    }
}
