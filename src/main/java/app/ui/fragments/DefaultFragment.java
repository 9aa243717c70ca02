/*
 * A final ErrorInfo subclass whose only constructor passes null upward.
 */
package app.ui.fragments;

import app.error.ErrorInfo;

final public class DefaultFragment extends ErrorInfo {

    protected DefaultFragment() {
        super(null);
    }
}
