/*
 * Returns the ten received messages with the highest ids whose isFromGroup column equals the given
 * flag, each paired with reply text from a left join on replymessage. Invoked with a Database
 * connection, it binds the flag, maps each row by column position into a ReportModel and closes
 * the statement in a finally block.
 */
package app.autoreply.rulestore;

import com.prilavex.autoreply.models.ReportModel;

import app.storage.Database;
import app.storage.SqlStatement;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class RecentReportQuery implements Function1 {
    /**
     * Bound as a long and compared for equality with rm.isFromGroup.
     */
    public final int isFromGroup;

    public RecentReportQuery(int isFromGroup) {
        this.isFromGroup = isFromGroup;
    }

    @Override
    public final Object invoke(Object _connection) {
        try {
            int isFromGroup = this.isFromGroup;
            // The left join keeps a message that has no reply, with reply text NULL; a message
            // with two replies yields two rows, and both count toward the limit of 10.
            SqlStatement statement = ((Database) _connection)
                    .prepare("select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where rm.isFromGroup = ? order by rm.id desc Limit 10");
            long groupFlag = isFromGroup;
            ArrayList<ReportModel> list;
            try {
                // Parameter indexes start at 1, while the reads below use 0-based result columns.
                statement.bindLong(1, groupFlag);
                list = new ArrayList<>();
                while (statement.step()) {
                    ReportModel model = new ReportModel();
                    String packageName = null;
                    // Columns are read by position, so 0 to 5 must follow the SELECT list:
                    // converName, groupName, receiveMessage, replyMessageText, createDate,
                    // packageName.
                    model.setConverName(statement.isNull(0) ? null : statement.getText(0));
                    model.setGroupName(statement.isNull(1) ? null : statement.getText(1));
                    model.setReceiveMessage(statement.isNull(2) ? null : statement.getText(2));
                    model.setReplyMessageText(statement.isNull(3) ? null : statement.getText(3));
                    model.setCreateDate(statement.isNull(4) ? null : statement.getText(4));
                    if (!statement.isNull(5)) {
                        packageName = statement.getText(5);
                    }
                    model.setPackageName(packageName);
                    list.add(model);
                }
            } finally {
                statement.close();
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
