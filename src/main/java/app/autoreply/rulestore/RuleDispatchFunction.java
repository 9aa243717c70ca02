/*
 * Runs one write on the rule model it holds against a Database passed to invoke, using the owning
 * DAO's adapters. Branch 0 deletes, branch 1 inserts and returns what the insert adapter gives
 * back, and any other branch updates.
 */
package app.autoreply.rulestore;

import kotlin.jvm.functions.Function1;
import com.prilavex.autoreply.models.MessageRuleModel;
import kotlin.Unit;
import app.storage.Database;

public final class RuleDispatchFunction implements Function1 {
    public final int branch;
    public final MessageRuleDao owner;
    public final MessageRuleModel model;

    /**
     * The model is captured when the callback is built, so the write uses the model's state at the
     * time invoke runs.
     */
    public RuleDispatchFunction(MessageRuleDao owner, MessageRuleModel model, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final Object invoke(Object database) {
        Object result;
        switch (this.branch) {
            // The delete and update branches return Unit, and only the insert branch yields a
            // value.
            case 0:
                ((ModelDeletionAdapter) this.owner.modelDeletionAdapter).delete((Database) database, this.model);
                result = Unit.INSTANCE;
                break;
            case 1:
                // The insert adapter's own result is returned unchanged to the caller.
                result = ((ReplyRuleInsertAdapter) this.owner.replyRuleInsertAdapter).insert((Database) database, this.model);
                break;
            // Any branch value other than 0 or 1 reaches the update.
            default:
                ((MultiUpdateAdapter) this.owner.multiUpdateAdapter).update((Database) database, this.model);
                result = Unit.INSTANCE;
        }
        return result;
    }
}
