/*
 * Counts message rows for a conversation or group name within an inclusive createDate range when
 * invoked with a Database connection. kinds 0 and 1 count received messages, by converName or
 * groupName; kind 2 and every other value count replies whose received message has that converName
 * or groupName. In the reply kinds the three fields shift roles, and the result is the count as a
 * Long, or null if no non-NULL value is returned.
 */
package app.autoreply.rulestore;

import app.storage.Database;
import app.storage.SqlStatement;
import kotlin.jvm.functions.Function1;

public final class ReportCountQuery implements Function1 {
    /**
     * 0 counts received by converName, 1 received by groupName, 2 replies by converName, any other
     * value replies by groupName.
     */
    public final int kind;
    /**
     * The name to match for kinds 0 and 1; the lower date bound for the reply kinds.
     */
    public final String name;
    public final String from;
    /**
     * The upper date bound for kinds 0 and 1; the name to match for the reply kinds.
     */
    public final String to;

    public ReportCountQuery(int kind, String name, String from, String to) {
        this.kind = kind;
        this.name = name;
        this.from = from;
        this.to = to;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            switch (this.kind) {
                case 0: {
                    String from = this.from;
                    String to = this.to;
                    SqlStatement statement = ((Database) connection)
                            .prepare("select count(*) from receivemessage where converName=? AND createDate >= ? AND createDate <= ?");
                    String name = this.name;
                    try {
                        // A null name is bound as NULL, and converName = NULL is never true in
                        // SQL, so the count comes out 0.
                        if (name == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, name);
                        }
                        // Both bounds are inclusive: a row counts when from <= createDate <= to.
                        statement.bindText(2, from);
                        statement.bindText(3, to);
                        // count(*) returns one row, so this normally yields a Long, for example 0
                        // when nothing matches.
                        return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    String from = this.from;
                    String to = this.to;
                    SqlStatement statement = ((Database) connection)
                            .prepare("select count(*) from receivemessage where groupName=? AND createDate >= ? AND createDate <= ?");
                    String name = this.name;
                    try {
                        if (name == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, name);
                        }
                        statement.bindText(2, from);
                        statement.bindText(3, to);
                        // Same steps as case 0, only the filter column is groupName.
                        return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    // Here the first two fields hold the date range and the last one the name.
                    String first = this.name;
                    String second = this.from;
                    SqlStatement statement = ((Database) connection)
                            .prepare("select count(*) from replymessage where createDate >= ? and createDate <= ? and rmid in (select id from receivemessage where converName = ?)");
                    try {
                        statement.bindText(1, first);
                        statement.bindText(2, second);
                        String third = this.to;
                        // A null name makes the subquery match nothing, so the count is 0.
                        if (third == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindText(3, third);
                        }
                        return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                    } finally {
                        statement.close();
                    }
                }
                // Every kind other than 0, 1 and 2 lands here, for example 3 or -1.
                default: {
                    // Here the first two fields hold the date range and the last one the name.
                    String first = this.name;
                    String second = this.from;
                    SqlStatement statement = ((Database) connection)
                            .prepare("select count(*) from replymessage where createDate >= ? and createDate <= ? and rmid in (select id from receivemessage where groupName = ?)");
                    try {
                        statement.bindText(1, first);
                        statement.bindText(2, second);
                        String third = this.to;
                        if (third == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindText(3, third);
                        }
                        return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Errors from prepare, binding or stepping reach the caller unchanged and unchecked.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
