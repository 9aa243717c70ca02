package app.autoreply.jobs;

import android.content.Context;

import androidx.lifecycle.H_2;
import androidx.lifecycle.I_2;
import androidx.lifecycle.U_2;

import repository.AutoReplyRepository;

import app.prefs.AppPreferences;

import di.LaunchedJob;

/**
 * titleState and countState both follow sourceState through PairMapper.
 */
public final class MediaSummaryViewModel extends BaseViewModel {
    public final Context context;
    public final AutoReplyRepository repository;
    public final AppPreferences preferences;
    public final I_2 selectedState;
    public final I_2 sourceState;
    public final H_2 titleState;
    public final H_2 countState;
    public LaunchedJob job;

    public MediaSummaryViewModel(Context context, AutoReplyRepository repository, AppPreferences preferences) {
        this.context = context;
        this.repository = repository;
        this.preferences = preferences;
        this.selectedState = new I_2();
        // sourceState must be assigned before the mapped states below are built from it. Its
        // values must be pairs of Strings.
        this.sourceState = new I_2();
        this.titleState = U_2.g(this.sourceState, new PairMapper(this, 0));
        this.countState = U_2.g(this.sourceState, new PairMapper(this, 1));
    }

}
