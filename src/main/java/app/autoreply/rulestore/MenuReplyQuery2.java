/*
 * Reads rows of the menureply table into a new list of MenuReplyModel objects when invoked with a
 * Database connection. kind picks the query: 0 returns rows with id equal to parentId that are
 * active, ordered by position; 1 returns the same rows whether active or not; any other value
 * returns every row, in no set order. The three branches map columns identically, turning both
 * date columns through the DataConverters held in owner.queue, so the owner must be a kind-0
 * ActionModeCallbackWrapper. Each statement is closed in a finally block, and any failure reaches
 * the caller unchecked.
 */
package app.autoreply.rulestore;

import com.prilavex.autoreply.models.MenuReplyModel;

import app.autoreply.dao.DataConverters;
import dbutil.CursorUtil;
import app.storage.Database;
import app.storage.SqlStatement;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class MenuReplyQuery2 implements Function1 {
    /**
     * Selects the query only: 0 active rows with id equal to parentId, 1 all such rows, any other
     * value the whole table.
     */
    public final int kind;
    /**
     * Read only for queue, which must hold the DataConverters that turn date text into the model's
     * dates.
     */
    public final ActionModeCallbackWrapper owner;

    public MenuReplyQuery2(ActionModeCallbackWrapper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Prepares the statement, finds each column by name, steps through every row into a new list
     * and closes the statement before returning; an empty table gives an empty list, not null.
     */
    @Override
    public final Object invoke(Object _connection) {
        try {
            switch (this.kind) {
                case 0: {
                    Database connection = (Database) _connection;
                    DataConverters converters = (DataConverters) owner.queue;
                    // Rows whose id equals their own parentId are kept, and isActive = 1 drops
                    // every other flag value; position gives the order.
                    SqlStatement statement = connection.prepare("SELECT * FROM menureply where id = parentId and isActive = 1 order by position");
                    ArrayList<MenuReplyModel> list;
                    try {
                        // Indexes come from column names, so the order of columns that SELECT *
                        // returns does not matter to the reads below.
                        int idIndex = CursorUtil.columnIndex(statement, "id");
                        int rootIdIndex = CursorUtil.columnIndex(statement, "rootId");
                        int parentIdIndex = CursorUtil.columnIndex(statement, "parentId");
                        int titleIndex = CursorUtil.columnIndex(statement, "title");
                        int messageIndex = CursorUtil.columnIndex(statement, "message");
                        int positionIndex = CursorUtil.columnIndex(statement, "position");
                        int isActiveIndex = CursorUtil.columnIndex(statement, "isActive");
                        int createDateIndex = CursorUtil.columnIndex(statement, "createDate");
                        int updateDateIndex = CursorUtil.columnIndex(statement, "updateDate");
                        list = new ArrayList<>();
                        // Each step moves to the next row; a new model is built per row and added
                        // in cursor order.
                        while (statement.step()) {
                            MenuReplyModel model = new MenuReplyModel();
                            String updateDate = null;
                            // Text columns that are NULL are stored as null rather than read as
                            // text.
                            model.setId(statement.isNull(idIndex) ? null : statement.getText(idIndex));
                            model.setRootId(statement.isNull(rootIdIndex) ? null : statement.getText(rootIdIndex));
                            model.setParentId(statement.isNull(parentIdIndex) ? null : statement.getText(parentIdIndex));
                            model.setTitle(statement.isNull(titleIndex) ? null : statement.getText(titleIndex));
                            model.setMessage(statement.isNull(messageIndex) ? null : statement.getText(messageIndex));
                            // Position is read as a long straight from the cursor.
                            model.setPosition(statement.getLong(positionIndex));
                            // The long is narrowed to int and then tested, so 1 and 2 both give
                            // true and 0 gives false.
                            model.setActive((int) statement.getLong(isActiveIndex) != 0);
                            // Null is passed to toDate when the column is NULL; what that yields
                            // is up to DataConverters.
                            model.setCreateDate(converters.toDate(statement.isNull(createDateIndex) ? null : statement.getText(createDateIndex)));
                            // updateDate starts as null and is read only when the column is not
                            // NULL, the same outcome as the ternary used for createDate.
                            if (!statement.isNull(updateDateIndex)) {
                                updateDate = statement.getText(updateDateIndex);
                            }
                            model.setUpdateDate(converters.toDate(updateDate));
                            list.add(model);
                        }
                    } finally {
                        // Runs whether reading succeeds or throws, so the statement is closed on
                        // both paths before the list is returned or the error propagates.
                        statement.close();
                    }
                    return list;
                }
                case 1: {
                    Database connection = (Database) _connection;
                    DataConverters converters = (DataConverters) owner.queue;
                    // Same filter as case 0 without the isActive test, so inactive rows of this
                    // kind appear too.
                    SqlStatement statement = connection.prepare("SELECT * FROM menureply where id = parentId order by position");
                    ArrayList<MenuReplyModel> list;
                    try {
                        int idIndex = CursorUtil.columnIndex(statement, "id");
                        int rootIdIndex = CursorUtil.columnIndex(statement, "rootId");
                        int parentIdIndex = CursorUtil.columnIndex(statement, "parentId");
                        int titleIndex = CursorUtil.columnIndex(statement, "title");
                        int messageIndex = CursorUtil.columnIndex(statement, "message");
                        int positionIndex = CursorUtil.columnIndex(statement, "position");
                        int isActiveIndex = CursorUtil.columnIndex(statement, "isActive");
                        int createDateIndex = CursorUtil.columnIndex(statement, "createDate");
                        int updateDateIndex = CursorUtil.columnIndex(statement, "updateDate");
                        list = new ArrayList<>();
                        while (statement.step()) {
                            MenuReplyModel model = new MenuReplyModel();
                            String updateDate = null;
                            model.setId(statement.isNull(idIndex) ? null : statement.getText(idIndex));
                            model.setRootId(statement.isNull(rootIdIndex) ? null : statement.getText(rootIdIndex));
                            model.setParentId(statement.isNull(parentIdIndex) ? null : statement.getText(parentIdIndex));
                            model.setTitle(statement.isNull(titleIndex) ? null : statement.getText(titleIndex));
                            model.setMessage(statement.isNull(messageIndex) ? null : statement.getText(messageIndex));
                            model.setPosition(statement.getLong(positionIndex));
                            model.setActive((int) statement.getLong(isActiveIndex) != 0);
                            model.setCreateDate(converters.toDate(statement.isNull(createDateIndex) ? null : statement.getText(createDateIndex)));
                            if (!statement.isNull(updateDateIndex)) {
                                updateDate = statement.getText(updateDateIndex);
                            }
                            model.setUpdateDate(converters.toDate(updateDate));
                            list.add(model);
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
                // Taken for every kind other than 0 and 1, such as 2 or -1.
                default: {
                    Database connection = (Database) _connection;
                    DataConverters converters = (DataConverters) owner.queue;
                    // Has no WHERE or ORDER BY, so every row comes back in whatever order the
                    // database returns.
                    SqlStatement statement = connection.prepare("SELECT * FROM menureply");
                    ArrayList<MenuReplyModel> list;
                    try {
                        int idIndex = CursorUtil.columnIndex(statement, "id");
                        int rootIdIndex = CursorUtil.columnIndex(statement, "rootId");
                        int parentIdIndex = CursorUtil.columnIndex(statement, "parentId");
                        int titleIndex = CursorUtil.columnIndex(statement, "title");
                        int messageIndex = CursorUtil.columnIndex(statement, "message");
                        int positionIndex = CursorUtil.columnIndex(statement, "position");
                        int isActiveIndex = CursorUtil.columnIndex(statement, "isActive");
                        int createDateIndex = CursorUtil.columnIndex(statement, "createDate");
                        int updateDateIndex = CursorUtil.columnIndex(statement, "updateDate");
                        list = new ArrayList<>();
                        while (statement.step()) {
                            MenuReplyModel model = new MenuReplyModel();
                            String updateDate = null;
                            model.setId(statement.isNull(idIndex) ? null : statement.getText(idIndex));
                            model.setRootId(statement.isNull(rootIdIndex) ? null : statement.getText(rootIdIndex));
                            model.setParentId(statement.isNull(parentIdIndex) ? null : statement.getText(parentIdIndex));
                            model.setTitle(statement.isNull(titleIndex) ? null : statement.getText(titleIndex));
                            model.setMessage(statement.isNull(messageIndex) ? null : statement.getText(messageIndex));
                            model.setPosition(statement.getLong(positionIndex));
                            model.setActive((int) statement.getLong(isActiveIndex) != 0);
                            model.setCreateDate(converters.toDate(statement.isNull(createDateIndex) ? null : statement.getText(createDateIndex)));
                            if (!statement.isNull(updateDateIndex)) {
                                updateDate = statement.getText(updateDateIndex);
                            }
                            model.setUpdateDate(converters.toDate(updateDate));
                            list.add(model);
                        }
                    } finally {
                        statement.close();
                    }
                    return list;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is passed on unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable is thrown;
        // the RuntimeException return type lets callers write throw rethrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
