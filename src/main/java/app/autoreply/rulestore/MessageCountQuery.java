/*
 * Runs one of twelve switch branches, chosen by queryType, over the receivemessage and
 * replymessage tables. Each branch returns either a list of per-group or per-conversation
 * summaries or a single count. The constructor stores two strings. In the date-range queries,
 * $text1 fills every lower-bound marker and $text2 every upper-bound marker, while cases 1 and 5
 * compare the two strings for equality with a message column and a name column. invoke casts its
 * argument to a_2, gets an object from E with the SQL, supplies the values by position, reads the
 * result and closes that object on every path.
 */
package app.autoreply.rulestore;

import Y0.a_2;
import Y0.c_2;
import com.prilavex.autoreply.models.GroupMessagesModel;
import com.prilavex.autoreply.models.IndividualMessagesModel;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class MessageCountQuery implements Function1<Object, Object> {
    // Selects which of the queries below is run.
    public final int queryType;
    /**
     * In the date-range queries this is the start bound; in cases 1 and 5 it is compared with
     * messageText.
     */
    public final String $text1;
    /**
     * In the date-range queries this is the end bound; it is compared with groupName in case 1 and
     * with converName in case 5.
     */
    public final String $text2;

    /**
     * The int argument comes last in the parameter list but is stored as queryType. Any value
     * outside 0 to 10, including negatives, reaches the default branch.
     */
    public MessageCountQuery(String text1, String text2, int i) {
        this.queryType = i;
        this.$text1 = text1;
        this.$text2 = text2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch ends in a return or a rethrow inside its own try, so no case falls through
        // into the next one.
        switch (this.queryType) {
            case 0:
                a_2 database = (a_2) obj;
                // Groups received group messages (isFromGroup=1) by groupName and packageName.
                // recivedCount is the number of received rows in each group. replyCount adds up,
                // over those rows, how many replymessage rows point at each one through rmid. For
                // example, a group with three received rows that have 0, 1 and 2 replies yields
                // recivedCount 3 and replyCount 3.
                c_2 prepare = database.E("select rm.groupName, rm.packageName,count(rm.groupName) recivedCount,SUM((select count(*) from replymessage where rmid = rm.id)) replyCount from receivemessage rm where rm.isFromGroup=1 AND (? IS NULL OR ? = '' OR createDate >= ?) AND (? IS NULL OR ? = '' OR createDate <= ?) group by rm.groupName, rm.packageName");
                try {
                    // The same start value fills markers 1 to 3 because the lower-bound clause
                    // reads it three times. A null or empty start makes the clause true for every
                    // row, so no lower bound applies. Any other value s reduces the clause to
                    // createDate >= s.
                    String str = this.$text1;
                    if (str == null) {
                        prepare.c(1);
                    } else {
                        prepare.N(1, str);
                    }
                    if (str == null) {
                        prepare.c(2);
                    } else {
                        prepare.N(2, str);
                    }
                    if (str == null) {
                        prepare.c(3);
                    } else {
                        prepare.N(3, str);
                    }
                    // Markers 4 to 6 work the same way for the inclusive upper bound, using
                    // $text2. With $text1 null and $text2 'x', only createDate <= 'x' filters
                    // rows.
                    String str2 = this.$text2;
                    if (str2 == null) {
                        prepare.c(4);
                    } else {
                        prepare.N(4, str2);
                    }
                    if (str2 == null) {
                        prepare.c(5);
                    } else {
                        prepare.N(5, str2);
                    }
                    if (str2 == null) {
                        prepare.c(6);
                    } else {
                        prepare.N(6, str2);
                    }
                    ArrayList arrayList = new ArrayList();
                    // Rows are read while C returns true. Columns 0 and 1 are passed on as null
                    // when null. Columns 2 and 3 are read as longs without a null check: count
                    // never yields null, and each group holds at least one row, so SUM always has
                    // values to add.
                    while (prepare.C()) {
                        GroupMessagesModel groupMessagesModel = new GroupMessagesModel();
                        groupMessagesModel.e(prepare.isNull(0) ? null : prepare.getText(0));
                        groupMessagesModel.f(prepare.isNull(1) ? null : prepare.getText(1));
                        groupMessagesModel.g(prepare.getLong(2));
                        groupMessagesModel.h(prepare.getLong(3));
                        arrayList.add(groupMessagesModel);
                    }
                    prepare.close();
                    return arrayList;
                } catch (Throwable th) {
                    prepare.close();
                    throw th;
                }
            case 1:
                a_2 database2 = (a_2) obj;
                // Counts received messages whose messageText and groupName both exactly equal the
                // given strings. A null argument is supplied through c, and since '= NULL' is
                // never true in SQL, the count is then 0 rather than a match on null columns.
                c_2 prepare2 = database2.E("select count(*) from receivemessage where messageText=? and groupName=?");
                try {
                    String str3 = this.$text1;
                    if (str3 == null) {
                        prepare2.c(1);
                    } else {
                        prepare2.N(1, str3);
                    }
                    String str4 = this.$text2;
                    if (str4 == null) {
                        prepare2.c(2);
                    } else {
                        prepare2.N(2, str4);
                    }
                    // count(*) without GROUP BY yields one row, so this normally returns a Long.
                    // Null comes back only if C returns false or column 0 is null.
                    return prepare2.C() && !prepare2.isNull(0) ? Long.valueOf(prepare2.getLong(0)) : null;
                } finally {
                    prepare2.close();
                }
            case 2:
                a_2 database3 = (a_2) obj;
                // Counts individual received messages (isFromGroup = 0) inside the optional date
                // range. The six markers are filled exactly as in case 0: start three times, then
                // end three times.
                c_2 prepare3 = database3.E("SELECT count(*) FROM receivemessage where isFromGroup = 0 and (? IS NULL OR ? = '' OR createDate >= ?) AND (? IS NULL OR ? = '' OR createDate <= ?)");
                try {
                    String str5 = this.$text1;
                    if (str5 == null) {
                        prepare3.c(1);
                    } else {
                        prepare3.N(1, str5);
                    }
                    if (str5 == null) {
                        prepare3.c(2);
                    } else {
                        prepare3.N(2, str5);
                    }
                    if (str5 == null) {
                        prepare3.c(3);
                    } else {
                        prepare3.N(3, str5);
                    }
                    String str6 = this.$text2;
                    if (str6 == null) {
                        prepare3.c(4);
                    } else {
                        prepare3.N(4, str6);
                    }
                    if (str6 == null) {
                        prepare3.c(5);
                    } else {
                        prepare3.N(5, str6);
                    }
                    if (str6 == null) {
                        prepare3.c(6);
                    } else {
                        prepare3.N(6, str6);
                    }
                    // Like the other count branches, this returns a Long for the single count row,
                    // and null only if C returns false or the column is null.
                    return prepare3.C() && !prepare3.isNull(0) ? Long.valueOf(prepare3.getLong(0)) : null;
                } finally {
                    prepare3.close();
                }
            case 3:
                a_2 database4 = (a_2) obj;
                // Counts every received message in the optional date range, with no isFromGroup
                // filter. A null or empty value for both strings counts the whole table.
                c_2 prepare4 = database4.E("SELECT count(*) FROM receivemessage WHERE (? IS NULL OR ? = '' OR createDate >= ?) AND (? IS NULL OR ? = '' OR createDate <= ?)");
                try {
                    String str7 = this.$text1;
                    if (str7 == null) {
                        prepare4.c(1);
                    } else {
                        prepare4.N(1, str7);
                    }
                    if (str7 == null) {
                        prepare4.c(2);
                    } else {
                        prepare4.N(2, str7);
                    }
                    if (str7 == null) {
                        prepare4.c(3);
                    } else {
                        prepare4.N(3, str7);
                    }
                    String str8 = this.$text2;
                    if (str8 == null) {
                        prepare4.c(4);
                    } else {
                        prepare4.N(4, str8);
                    }
                    if (str8 == null) {
                        prepare4.c(5);
                    } else {
                        prepare4.N(5, str8);
                    }
                    if (str8 == null) {
                        prepare4.c(6);
                    } else {
                        prepare4.N(6, str8);
                    }
                    // The finally block closes the object from E even when the return expression
                    // throws.
                    return prepare4.C() && !prepare4.isNull(0) ? Long.valueOf(prepare4.getLong(0)) : null;
                } finally {
                    prepare4.close();
                }
            case 4:
                a_2 database5 = (a_2) obj;
                // Counts received group messages (isFromGroup = 1) inside the optional date range.
                // It is the count counterpart of the per-group list from case 0 for the same
                // bounds.
                c_2 prepare5 = database5.E("SELECT count(*) FROM receivemessage where isFromGroup = 1 and (? IS NULL OR ? = '' OR createDate >= ?) AND (? IS NULL OR ? = '' OR createDate <= ?)");
                try {
                    String str9 = this.$text1;
                    if (str9 == null) {
                        prepare5.c(1);
                    } else {
                        prepare5.N(1, str9);
                    }
                    if (str9 == null) {
                        prepare5.c(2);
                    } else {
                        prepare5.N(2, str9);
                    }
                    if (str9 == null) {
                        prepare5.c(3);
                    } else {
                        prepare5.N(3, str9);
                    }
                    String str10 = this.$text2;
                    if (str10 == null) {
                        prepare5.c(4);
                    } else {
                        prepare5.N(4, str10);
                    }
                    if (str10 == null) {
                        prepare5.c(5);
                    } else {
                        prepare5.N(5, str10);
                    }
                    if (str10 == null) {
                        prepare5.c(6);
                    } else {
                        prepare5.N(6, str10);
                    }
                    // The single count row is returned as a Long, or null if C returns false or
                    // the column is null.
                    return prepare5.C() && !prepare5.isNull(0) ? Long.valueOf(prepare5.getLong(0)) : null;
                } finally {
                    prepare5.close();
                }
            case 5:
                a_2 database6 = (a_2) obj;
                // Counts received messages whose messageText equals $text1 and whose converName
                // equals $text2. It mirrors case 1 but matches on converName instead of groupName,
                // and a null argument again gives 0 because '= NULL' is never true.
                c_2 prepare6 = database6.E("select count(*) from receivemessage where messageText=? and converName=?");
                try {
                    String str11 = this.$text1;
                    if (str11 == null) {
                        prepare6.c(1);
                    } else {
                        prepare6.N(1, str11);
                    }
                    String str12 = this.$text2;
                    if (str12 == null) {
                        prepare6.c(2);
                    } else {
                        prepare6.N(2, str12);
                    }
                    // Returns the count as a Long, or null if C returns false or column 0 is null.
                    return prepare6.C() && !prepare6.isNull(0) ? Long.valueOf(prepare6.getLong(0)) : null;
                } finally {
                    prepare6.close();
                }
            case 6:
                a_2 database7 = (a_2) obj;
                // Same shape as case 0, but for individual messages (isFromGroup=0), grouped by
                // converName and packageName instead of groupName. A sender with two received
                // rows, one of which has a reply, yields recivedCount 2 and replyCount 1.
                c_2 prepare7 = database7.E("select rm.converName,rm.packageName,count(rm.converName) recivedCount,SUM((select count(*) from replymessage where rmid = rm.id)) replyCount from receivemessage rm where rm.isFromGroup=0 and (? IS NULL OR ? = '' OR createDate >= ?) AND (? IS NULL OR ? = '' OR createDate <= ?) group by rm.converName, rm.packageName ");
                try {
                    // Markers 1 to 3 carry the start value and markers 4 to 6 the end value, so
                    // null or empty on either side drops that bound.
                    String str13 = this.$text1;
                    if (str13 == null) {
                        prepare7.c(1);
                    } else {
                        prepare7.N(1, str13);
                    }
                    if (str13 == null) {
                        prepare7.c(2);
                    } else {
                        prepare7.N(2, str13);
                    }
                    if (str13 == null) {
                        prepare7.c(3);
                    } else {
                        prepare7.N(3, str13);
                    }
                    String str14 = this.$text2;
                    if (str14 == null) {
                        prepare7.c(4);
                    } else {
                        prepare7.N(4, str14);
                    }
                    if (str14 == null) {
                        prepare7.c(5);
                    } else {
                        prepare7.N(5, str14);
                    }
                    if (str14 == null) {
                        prepare7.c(6);
                    } else {
                        prepare7.N(6, str14);
                    }
                    ArrayList arrayList2 = new ArrayList();
                    // Each row becomes an IndividualMessagesModel. Columns 0 and 1 may be null and
                    // are passed as null; columns 2 and 3 are read as longs for the same reason as
                    // in case 0.
                    while (prepare7.C()) {
                        IndividualMessagesModel individualMessagesModel = new IndividualMessagesModel();
                        individualMessagesModel.e(prepare7.isNull(0) ? null : prepare7.getText(0));
                        individualMessagesModel.f(prepare7.isNull(1) ? null : prepare7.getText(1));
                        individualMessagesModel.g(prepare7.getLong(2));
                        individualMessagesModel.h(prepare7.getLong(3));
                        arrayList2.add(individualMessagesModel);
                    }
                    prepare7.close();
                    return arrayList2;
                } catch (Throwable th2) {
                    prepare7.close();
                    throw th2;
                }
            case 7:
                a_2 database8 = (a_2) obj;
                // Uses the same SQL and bindings as case 3, so queryType 3 and 7 return the same
                // count for the same strings.
                c_2 prepare8 = database8.E("SELECT count(*) FROM receivemessage WHERE (? IS NULL OR ? = '' OR createDate >= ?) AND (? IS NULL OR ? = '' OR createDate <= ?)");
                try {
                    String str15 = this.$text1;
                    if (str15 == null) {
                        prepare8.c(1);
                    } else {
                        prepare8.N(1, str15);
                    }
                    if (str15 == null) {
                        prepare8.c(2);
                    } else {
                        prepare8.N(2, str15);
                    }
                    if (str15 == null) {
                        prepare8.c(3);
                    } else {
                        prepare8.N(3, str15);
                    }
                    String str16 = this.$text2;
                    if (str16 == null) {
                        prepare8.c(4);
                    } else {
                        prepare8.N(4, str16);
                    }
                    if (str16 == null) {
                        prepare8.c(5);
                    } else {
                        prepare8.N(5, str16);
                    }
                    if (str16 == null) {
                        prepare8.c(6);
                    } else {
                        prepare8.N(6, str16);
                    }
                    // The count row is returned as a Long, or null if C returns false or the
                    // column is null.
                    return prepare8.C() && !prepare8.isNull(0) ? Long.valueOf(prepare8.getLong(0)) : null;
                } finally {
                    prepare8.close();
                }
            case 8:
                a_2 database9 = (a_2) obj;
                // Counts reply rows marked isFromGroup=1 within the optional date range. This
                // filters on replymessage's own createDate and isFromGroup, not on those of the
                // received message a reply points to.
                c_2 prepare9 = database9.E("SELECT count(*) FROM replymessage where isFromGroup=1 AND (? IS NULL OR ? = '' OR createDate >= ?) AND (? IS NULL OR ? = '' OR createDate <= ?) ");
                try {
                    String str17 = this.$text1;
                    if (str17 == null) {
                        prepare9.c(1);
                    } else {
                        prepare9.N(1, str17);
                    }
                    if (str17 == null) {
                        prepare9.c(2);
                    } else {
                        prepare9.N(2, str17);
                    }
                    if (str17 == null) {
                        prepare9.c(3);
                    } else {
                        prepare9.N(3, str17);
                    }
                    String str18 = this.$text2;
                    if (str18 == null) {
                        prepare9.c(4);
                    } else {
                        prepare9.N(4, str18);
                    }
                    if (str18 == null) {
                        prepare9.c(5);
                    } else {
                        prepare9.N(5, str18);
                    }
                    if (str18 == null) {
                        prepare9.c(6);
                    } else {
                        prepare9.N(6, str18);
                    }
                    // Returns the reply count as a Long, or null if C returns false or column 0 is
                    // null.
                    return prepare9.C() && !prepare9.isNull(0) ? Long.valueOf(prepare9.getLong(0)) : null;
                } finally {
                    prepare9.close();
                }
            case 9:
                a_2 database10 = (a_2) obj;
                // Counts every reply row in the optional date range, with no isFromGroup filter.
                // With both strings null or empty, it counts the whole replymessage table.
                c_2 prepare10 = database10.E("SELECT count(*) FROM replymessage where (? IS NULL OR ? = '' OR createDate >= ?) AND (? IS NULL OR ? = '' OR createDate <= ?)");
                try {
                    String str19 = this.$text1;
                    if (str19 == null) {
                        prepare10.c(1);
                    } else {
                        prepare10.N(1, str19);
                    }
                    if (str19 == null) {
                        prepare10.c(2);
                    } else {
                        prepare10.N(2, str19);
                    }
                    if (str19 == null) {
                        prepare10.c(3);
                    } else {
                        prepare10.N(3, str19);
                    }
                    String str20 = this.$text2;
                    if (str20 == null) {
                        prepare10.c(4);
                    } else {
                        prepare10.N(4, str20);
                    }
                    if (str20 == null) {
                        prepare10.c(5);
                    } else {
                        prepare10.N(5, str20);
                    }
                    if (str20 == null) {
                        prepare10.c(6);
                    } else {
                        prepare10.N(6, str20);
                    }
                    // Returns the total reply count as a Long, or null if C returns false or the
                    // column is null.
                    return prepare10.C() && !prepare10.isNull(0) ? Long.valueOf(prepare10.getLong(0)) : null;
                } finally {
                    prepare10.close();
                }
            case 10:
                a_2 database11 = (a_2) obj;
                // Counts reply rows marked isFromGroup=0 within the optional date range. It is the
                // individual-message counterpart of case 8.
                c_2 prepare11 = database11.E("SELECT count(*) FROM replymessage where isFromGroup=0 AND (? IS NULL OR ? = '' OR createDate >= ?) AND (? IS NULL OR ? = '' OR createDate <= ?)");
                try {
                    String str21 = this.$text1;
                    if (str21 == null) {
                        prepare11.c(1);
                    } else {
                        prepare11.N(1, str21);
                    }
                    if (str21 == null) {
                        prepare11.c(2);
                    } else {
                        prepare11.N(2, str21);
                    }
                    if (str21 == null) {
                        prepare11.c(3);
                    } else {
                        prepare11.N(3, str21);
                    }
                    String str22 = this.$text2;
                    if (str22 == null) {
                        prepare11.c(4);
                    } else {
                        prepare11.N(4, str22);
                    }
                    if (str22 == null) {
                        prepare11.c(5);
                    } else {
                        prepare11.N(5, str22);
                    }
                    if (str22 == null) {
                        prepare11.c(6);
                    } else {
                        prepare11.N(6, str22);
                    }
                    // Returns the count as a Long, or null if C returns false or the column is
                    // null.
                    return prepare11.C() && !prepare11.isNull(0) ? Long.valueOf(prepare11.getLong(0)) : null;
                } finally {
                    prepare11.close();
                }
            default:
                a_2 database12 = (a_2) obj;
                // Runs the same SQL with the same bindings as case 9, so any queryType outside 0
                // to 10 gets the total reply count for the date range.
                c_2 prepare12 = database12.E("SELECT count(*) FROM replymessage where (? IS NULL OR ? = '' OR createDate >= ?) AND (? IS NULL OR ? = '' OR createDate <= ?)");
                try {
                    String str23 = this.$text1;
                    if (str23 == null) {
                        prepare12.c(1);
                    } else {
                        prepare12.N(1, str23);
                    }
                    if (str23 == null) {
                        prepare12.c(2);
                    } else {
                        prepare12.N(2, str23);
                    }
                    if (str23 == null) {
                        prepare12.c(3);
                    } else {
                        prepare12.N(3, str23);
                    }
                    String str24 = this.$text2;
                    if (str24 == null) {
                        prepare12.c(4);
                    } else {
                        prepare12.N(4, str24);
                    }
                    if (str24 == null) {
                        prepare12.c(5);
                    } else {
                        prepare12.N(5, str24);
                    }
                    if (str24 == null) {
                        prepare12.c(6);
                    } else {
                        prepare12.N(6, str24);
                    }
                    // The finally block below closes the object from E whether this returns or
                    // throws.
                    return prepare12.C() && !prepare12.isNull(0) ? Long.valueOf(prepare12.getLong(0)) : null;
                } finally {
                    prepare12.close();
                }
        }
    }
}
