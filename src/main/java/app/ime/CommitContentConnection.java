/*
 * Wraps an InputConnection so that content committed from a keyboard is offered to a
 * CallbackDispatcher2 first. Only when the callback declines it does the commit reach the wrapped
 * target. All other calls pass straight through to the target.
 */
package app.ime;

import app.adapter.TaggedWrapper;
import app.autoreply.callbacks.CallbackDispatcher2;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * A lightweight wrapper for {@link InputConnection} that redirects
 * {@link InputConnection#commitContent(InputContentInfo, int, Bundle)} to {@link CallbackDispatcher2}.
 */
public final class CommitContentConnection extends InputConnectionWrapper {

  public final CallbackDispatcher2 callback;

  public CommitContentConnection(InputConnection target, CallbackDispatcher2 callback) {
    // Passing false makes the wrapper immutable, so setTarget cannot swap the target once it is
    // set.
    super(target, false);
    this.callback = callback;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
    // The platform object is wrapped only when it is non-null and the device runs API 25 or later;
    // otherwise the callback receives null.
    TaggedWrapper inputContentInfoCompat = inputContentInfo != null
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
        ? new TaggedWrapper(new InputContentInfoCompatImpl(inputContentInfo), 15) : null;
    boolean status = this.callback.onCommitContent(inputContentInfoCompat, flags, opts);
    if (status) {
      return true;
    }
    // Reached only when the callback returns false; the original platform object goes to the
    // target unchanged.
    return super.commitContent(inputContentInfo, flags, opts);
  }
}
