package androidx.activity;

import android.window.OnBackInvokedCallback;

/** A platform back callback (API 33) under its short name. */
public interface w_2 extends OnBackInvokedCallback {
}
