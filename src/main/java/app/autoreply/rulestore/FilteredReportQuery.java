/*
 * Runs one caller-supplied SQL string against the object passed to invoke and turns each result
 * row into a ReportModel. The constructor captures the SQL and every value. invoke supplies the
 * values by position in a fixed order: two strings, $range, one position per id, then $offset and
 * $limit, so the SQL must place its ? markers in that same order. The six text columns of each row
 * are passed to g, i, k, l, h and j, with null where the column is null.
 */
package app.autoreply.rulestore;

import Y0.a_2;
import Y0.c_2;
import com.prilavex.autoreply.models.ReportModel;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilteredReportQuery implements Function1<Object, Object> {
    /**
     * The SQL text handed to E; the remaining fields are values supplied to it.
     */
    public final String $text1;
    public final String $text2;
    public final String $text3;
    public final int $idCount;
    public final int $offset;
    public final List $ids;
    public final int $range;
    public final int $limit;

    /**
     * Arguments are stored in a different order than the fields are declared: i is $range,
     * arrayList is $ids, i2 is $idCount, i3 is $offset and i4 is $limit.
     */
    public FilteredReportQuery(String str, String str2, String str3, int i, ArrayList arrayList, int i2, int i3, int i4) {
        this.$text1 = str;
        this.$text2 = str2;
        this.$text3 = str3;
        this.$range = i;
        this.$ids = arrayList;
        this.$idCount = i2;
        this.$offset = i3;
        this.$limit = i4;
    }

    @Override
    public final Object invoke(Object obj) {
        a_2 database = (a_2) obj;
        int i = this.$range;
        List list = this.$ids;
        int i2 = this.$idCount;
        int i3 = this.$offset;
        int i4 = this.$limit;
        c_2 prepare = database.E(this.$text1);
        try {
            String str = this.$text2;
            if (str == null) {
                prepare.c(1);
            } else {
                prepare.N(1, str);
            }
            String str2 = this.$text3;
            if (str2 == null) {
                prepare.c(2);
            } else {
                prepare.N(2, str2);
            }
            prepare.a(3, i);
            // Ids take positions 4 upward, one each, and null elements go through c; three ids
            // take 4, 5 and 6.
            Iterator it = list.iterator();
            int i5 = 4;
            while (it.hasNext()) {
                Long l = (Long) it.next();
                if (l == null) {
                    prepare.c(i5);
                } else {
                    prepare.a(i5, l.longValue());
                }
                i5++;
            }
            // The last two parameters follow the id placeholders.
            prepare.a(i2 + 4, i3);
            prepare.a(i2 + 5, i4);
            ArrayList arrayList = new ArrayList();
            while (prepare.C()) {
                ReportModel reportModel = new ReportModel();
                reportModel.g(prepare.isNull(0) ? null : prepare.getText(0));
                reportModel.i(prepare.isNull(1) ? null : prepare.getText(1));
                reportModel.k(prepare.isNull(2) ? null : prepare.getText(2));
                reportModel.l(prepare.isNull(3) ? null : prepare.getText(3));
                reportModel.h(prepare.isNull(4) ? null : prepare.getText(4));
                reportModel.j(prepare.isNull(5) ? null : prepare.getText(5));
                arrayList.add(reportModel);
            }
            prepare.close();
            return arrayList;
        } catch (Throwable th) {
            // Closing before rethrowing means the object from E is closed whether reading ends
            // normally or throws.
            prepare.close();
            throw th;
        }
    }
}
