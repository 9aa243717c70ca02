/*
 * Backs InputContentInfoCompat with one platform InputContentInfo held in mObject. Each accessor
 * and requestPermission forward directly to it, and unwrap returns that same instance.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Wrapper to access methods of {@link android.view.inputmethod.InputContentInfo} in backward
 * compatible way.
 */
public final class InputContentInfoCompatImpl implements InputContentInfoCompat {

    public final InputContentInfo mObject;

    public InputContentInfoCompatImpl(Object inputContentInfo) {
        // The argument is cast without a check, so anything that is not an InputContentInfo throws
        // ClassCastException here.
        mObject = (InputContentInfo) inputContentInfo;
    }

    public InputContentInfoCompatImpl(Uri contentUri, ClipDescription description,
                               Uri linkUri) {
        // Builds a new platform object from the three values; this needs the InputContentInfo
        // class to exist at runtime.
        mObject = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public Uri getContentUri() {
        return mObject.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
        return mObject.getDescription();
    }

    @Override
    public Uri getLinkUri() {
        return mObject.getLinkUri();
    }

    @Override
    public void requestPermission() {
        mObject.requestPermission();
    }

    @Override
    public Object unwrap() {
        return mObject;
    }
}
