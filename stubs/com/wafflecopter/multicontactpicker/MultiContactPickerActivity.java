// Stand-in for MultiContactPicker (com.github.broakenmedia:MultiContactPicker is only on JitPack):
// the picking itself is done by the app's own contact picker (app.contacts.ContactPickerActivity,
// which reads the contacts provider and returns the picked contacts under
// "extra_result_selection"); this activity hands its request on to it. The fields keep the
// library's shrunk names, for the pieces of the library's internals the app code holds.
package com.wafflecopter.multicontactpicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import app.contacts.ContactPickerActivity;
import app.util.ContactSearchState;

/**
 * c the loaded contacts, h the list adapter, f the empty-state view, k the progress view, d the
 * confirm button, m the builder the picker was started with.
 */
public class MultiContactPickerActivity extends AppCompatActivity implements MaterialSearchView.OnQueryTextListener {
    public final ArrayList<Object> c = new ArrayList<>();
    public ContactSearchState h;
    public View f;
    public View k;
    public View d;
    public Builder m = new Builder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f = new View(this);
        k = new View(this);
        d = new View(this);
        // The picking is done by the app's picker; its result goes straight back to our caller.
        Intent forward = new Intent(getIntent());
        forward.setClass(this, ContactPickerActivity.class);
        forward.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // Unlike the library's activity, which lists and filters contacts on its own screen, this
        // one shows nothing: it passes the request on and finishes at once.
        startActivity(forward);
        finish();
    }

    /** Shows how many contacts are selected. */
    public static void h(MultiContactPickerActivity activity, int count) {
        activity.setTitle(String.valueOf(count));
    }

    /** The picker's settings; i holds the ids of the contacts shown as already selected. */
    public static class Builder {
        public final ArrayList<Long> i = new ArrayList<>();
    }
}
