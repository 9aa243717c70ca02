/*
 * Builds a delete-by-id statement for one of three entity tables and binds the entity's id to its
 * single placeholder. The same tableType chooses both the SQL text returned by i() and the model
 * cast made in c().
 */
package app.autoreply.rulestore;

import com.prilavex.autoreply.models.ActiveSpreadSheetModel;
import com.prilavex.autoreply.models.MessageRuleModel;
import com.prilavex.autoreply.models.TagModel;

import app.storage.SqlStatement;

public final class ModelDeletionAdapter extends com.bumptech.glide.d_2 {
    // Selects which entity table this adapter deletes from.
    public final int tableType;

    public ModelDeletionAdapter(int type) {
        super();
        this.tableType = type;
    }

    @Override
    public final String i() {
        // Only 0 and 1 pick their own tables; every other value, negatives included, deletes from
        // tags.
        switch (tableType) {
            case 0:
                return "DELETE FROM `activespreadsheet` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `replyrule` WHERE `id` = ?";
            default:
                return "DELETE FROM `tags` WHERE `id` = ?";
        }
    }

    @Override
    public final void c(SqlStatement statement, Object value) {
        // The cast must match the table i() chose for the same tableType, or a ClassCastException
        // is thrown. The id fills placeholder 1, so a TagModel with id 7 gives DELETE FROM tags
        // WHERE id = 7.
        switch (tableType) {
            case 0:
                statement.bindLong(1, ((ActiveSpreadSheetModel) value).getId());
                break;
            case 1:
                statement.bindLong(1, ((MessageRuleModel) value).getId());
                break;
            default:
                statement.bindLong(1, ((TagModel) value).getId());
                break;
        }
    }
}
