/*
 * Holds a report payload mapped by Gson: a pro-user flag and a typed list of ReportModel entries
 * that starts empty. The getter returns the live list, so a caller that adds to it changes this
 * object.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;
import com.prilavex.autoreply.models.ReportModel;

import java.util.ArrayList;

public final class ReportState {

    @SerializedName("isProUser")
    private boolean isProUser;
    @SerializedName("reportModelList")
    private ArrayList<ReportModel> reportModelList = new ArrayList();

    public final ArrayList getReportModelList() {
        return this.reportModelList;
    }

    public final boolean isProUser() {
        return this.isProUser;
    }

    public final void setProUser(boolean isProUser) {
        this.isProUser = isProUser;
    }
}
