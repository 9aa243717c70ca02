package app.autoreply.jobs;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.autoreply.dao.AutoReplyRepository;

import app.prefs.AppPreferences;

import kotlinx.coroutines.Job;

/**
 * titleState and countState both follow sourceState through PairMapper.
 */
public final class MediaSummaryViewModel extends BaseViewModel {
    public final Context context;
    public final AutoReplyRepository repository;
    public final AppPreferences preferences;
    public final MutableLiveData selectedState;
    public final MutableLiveData sourceState;
    public final LiveData titleState;
    public final LiveData countState;
    public Job job;

    public MediaSummaryViewModel(Context context, AutoReplyRepository repository, AppPreferences preferences) {
        this.context = context;
        this.repository = repository;
        this.preferences = preferences;
        this.selectedState = new MutableLiveData();
        // sourceState must be assigned before the mapped states below are built from it. Its
        // values must be pairs of Strings.
        this.sourceState = new MutableLiveData();
        this.titleState = Transformations.switchMap(this.sourceState, new PairMapper(this, 0));
        this.countState = Transformations.switchMap(this.sourceState, new PairMapper(this, 1));
    }

    // The analytics screen (viewmodels.AnalyticsViewModel) reads these states under its own names.

    /** The count behind the first time chart, for the chosen day. */
    public final LiveData getAnalyticsData() {
        return this.titleState;
    }

    /** The count behind the second time chart, for the chosen day. */
    public final LiveData getSummaryData() {
        return this.countState;
    }

    /** ReadState while ReportLoader runs, then SpreadsheetError(StatsPair). */
    public final MutableLiveData getLoadingState() {
        return this.selectedState;
    }

    /** The chosen day as Pair(start, end) date texts. */
    public final MutableLiveData getDateRange() {
        return this.sourceState;
    }

    public final Job getLoadJob() {
        return this.job;
    }

    public final void setLoadJob(Job job) {
        this.job = job;
    }

}
