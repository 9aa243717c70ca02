/*
 * Reads ReportModel rows in one of two ways, picked by which constructor built the object. One way
 * runs a caller-supplied SQL string with $range and a list of ids. The other runs a fixed query
 * for the ten highest-id received messages of one isFromGroup value within a date range, joined to
 * their replies. invoke casts its argument to a_2, gets an object from E with the SQL, supplies
 * the values by position, passes the six text columns of each row to g, i, k, l, h and j, and
 * closes that object in a finally block.
 */
package app.autoreply.rulestore;

import Y0.a_2;
import Y0.c_2;
import com.prilavex.autoreply.models.ReportModel;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReportQuery implements Function1<Object, Object> {
    // 0: caller-built query with an id list, 1: fixed query with a date range.
    public final int queryType;
    /**
     * Holds the id list for queryType 0 and the end-date string for queryType 1. invoke casts it
     * to List or String accordingly, which works because each constructor sets it together with
     * queryType.
     */
    public final Object argument;
    public final int $range;
    /**
     * For queryType 0 this is the SQL itself; for queryType 1 it is the start-date value supplied
     * at position 2.
     */
    public final String $text;

    /**
     * Overload resolution picks this constructor when the third argument is an ArrayList.
     */
    public ReportQuery(int i, String str, ArrayList constructorArgument) {
        this.queryType = 0;
        this.$text = str;
        this.$range = i;
        this.argument = constructorArgument;
    }

    @Override
    public final Object invoke(Object databaseObject) {
        switch (this.queryType) {
            case 0:
                a_2 database = (a_2) databaseObject;
                List list1 = (List) this.argument;
                c_2 prepare = database.E(this.$text);
                try {
                    // $range takes position 1 and the ids follow from 2, one position each, so two
                    // ids take 2 and 3. The SQL must list its markers in that order.
                    prepare.a(1, this.$range);
                    Iterator it = list1.iterator();
                    int i = 2;
                    while (it.hasNext()) {
                        Long l = (Long) it.next();
                        if (l == null) {
                            prepare.c(i);
                        } else {
                            prepare.a(i, l.longValue());
                        }
                        i++;
                    }
                    ArrayList arrayList = new ArrayList();
                    while (prepare.C()) {
                        String str = null;
                        ReportModel reportModel = new ReportModel();
                        reportModel.g(prepare.isNull(0) ? null : prepare.getText(0));
                        reportModel.i(prepare.isNull(1) ? null : prepare.getText(1));
                        reportModel.k(prepare.isNull(2) ? null : prepare.getText(2));
                        reportModel.l(prepare.isNull(3) ? null : prepare.getText(3));
                        reportModel.h(prepare.isNull(4) ? null : prepare.getText(4));
                        if (!prepare.isNull(5)) {
                            str = prepare.getText(5);
                        }
                        reportModel.j(str);
                        arrayList.add(reportModel);
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
            default:
                a_2 database1 = (a_2) databaseObject;
                // The left join keeps received messages that have no reply, with replyMessageText
                // null, and yields one row per reply when a message has several. Limit 10 applies
                // after ordering by rm.id descending, so at most ten rows come back, highest ids
                // first.
                c_2 prepare1 = database1.E("select rm.converName,rm.groupName,rm.messageText as receiveMessage, rp.replymessageText as replyMessageText,  rm.createDate, rm.packageName as packageName from receivemessage rm left join replymessage rp ON rm.id = rp.rmid where rm.isFromGroup = ? and  rm.createDate >=? and rm.createDate <=? order by rm.id desc Limit 10");
                try {
                    // $range is compared with isFromGroup. The SQL has no IS NULL or empty-string
                    // check, so both inclusive date bounds always filter.
                    prepare1.a(1, this.$range);
                    prepare1.N(2, this.$text);
                    prepare1.N(3, (String) this.argument);
                    ArrayList arrayList2 = new ArrayList();
                    while (prepare1.C()) {
                        String str2 = null;
                        ReportModel reportModel2 = new ReportModel();
                        reportModel2.g(prepare1.isNull(0) ? null : prepare1.getText(0));
                        reportModel2.i(prepare1.isNull(1) ? null : prepare1.getText(1));
                        reportModel2.k(prepare1.isNull(2) ? null : prepare1.getText(2));
                        reportModel2.l(prepare1.isNull(3) ? null : prepare1.getText(3));
                        reportModel2.h(prepare1.isNull(4) ? null : prepare1.getText(4));
                        if (!prepare1.isNull(5)) {
                            str2 = prepare1.getText(5);
                        }
                        reportModel2.j(str2);
                        arrayList2.add(reportModel2);
                    }
                    return arrayList2;
                } finally {
                    prepare1.close();
                }
        }
    }

    /**
     * Overload resolution picks this constructor when the third argument is a String. str becomes
     * the start bound and str2 the end bound.
     */
    public ReportQuery(int i, String str, String str2) {
        this.queryType = 1;
        this.$text = str;
        this.$range = i;
        this.argument = str2;
    }
}
