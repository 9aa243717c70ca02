/*
 * Returns one page of received messages whose text contains the search string, newest id first,
 * each joined with any reply text. Invoked with a Database connection, it binds the search text,
 * limit and offset, maps each row by column position into a ReportModel and closes the statement
 * in a finally block.
 */
package app.autoreply.rulestore;

import com.prilavex.autoreply.models.ReportModel;

import app.storage.Database;
import app.storage.SqlStatement;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ReportSearchQuery implements Function1 {
    /**
     * Page size: limit 20 with offset 40 returns rows 41 to 60 of the ordered result, the third
     * page.
     */
    public final int limit;
    public final int offset;
    public final String searchText;

    public ReportSearchQuery(String searchText, int limit, int offset) {
        this.searchText = searchText;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object _connection) {
        try {
            int limit = this.limit;
            int offset = this.offset;
            SqlStatement statement = ((Database) _connection)
                    .prepare("select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where receiveMessage LIKE '%' || ? || '%'  order by rm.id desc limit ? offset ? ");
            String searchText = this.searchText;
            ArrayList<ReportModel> list;
            try {
                if (searchText == null) {
                    // NULL concatenated with '%' gives NULL, and LIKE NULL is never true, so a
                    // null search returns an empty list.
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, searchText);
                }
                // Bound as longs after the search text, matching the order of the placeholders.
                statement.bindLong(2, limit);
                statement.bindLong(3, offset);
                list = new ArrayList<>();
                while (statement.step()) {
                    ReportModel model = new ReportModel();
                    String packageName = null;
                    // Result columns are read by position 0 to 5 in SELECT order; NULL values
                    // become null fields.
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
            // Any failure, including one thrown while closing, reaches the caller unchecked.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
