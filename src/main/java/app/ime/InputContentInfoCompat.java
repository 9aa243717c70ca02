package app.ime;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Helper for accessing features in {@link android.view.inputmethod.InputContentInfo}
 * introduced after API level 24 in a backwards compatible fashion.
 */
public interface InputContentInfoCompat {
    /**
     * @return Content URI to be shared to the target application.
     * @see android.view.inputmethod.InputContentInfo#getContentUri()
     */
    Uri getContentUri();

    /**
     * @return {@link ClipDescription} object that includes MIME type of
     * {@link InputContentInfoCompat#getContentUri()}.
     * @see android.view.inputmethod.InputContentInfo#getDescription()
     */
    ClipDescription getDescription();

    /**
     * @return a link {@link Uri} to be shared with the target application.
     * @see android.view.inputmethod.InputContentInfo#getLinkUri()
     */
    Uri getLinkUri();

    /**
     * Requests temporary permission to access
     * {@link InputContentInfoCompat#getContentUri()}.
     *
     * @see android.view.inputmethod.InputContentInfo#requestPermission()
     */
    void requestPermission();

    /**
     * @return The wrapped platform object.
     * @see android.view.inputmethod.InputContentInfo
     */
    Object unwrap();
}
