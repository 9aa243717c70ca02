/*
 * Runnable that holds a sync result; running it only casts the stored event and calls getClass,
 * with the same effect for every kind. MenuReplyDetailObserver posts one with kind 0.
 */
package app.autoreply.callbacks;

import state.SpreadsheetError;
import state.SpreadsheetSyncResult;

public final class GetClassRunnable implements Runnable {
    /**
     * Stored for the caller, but every branch does the same thing.
     */
    public final int kind;
    public final SpreadsheetSyncResult event;

    public GetClassRunnable(SpreadsheetSyncResult event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    // Every kind only checks that the event is a non-null SpreadsheetError.
    @Override
    public final void run() {
        // A null event throws NullPointerException, and any other SpreadsheetSyncResult subtype
        // throws ClassCastException, on whichever thread runs this.
        switch (this.kind) {
            case 7:
                ((SpreadsheetError) event).getClass();
                return;
            case 6:
                ((SpreadsheetError) event).getClass();
                return;
            case 5:
                ((SpreadsheetError) event).getClass();
                return;
            case 4:
                ((SpreadsheetError) event).getClass();
                return;
            case 3:
                ((SpreadsheetError) event).getClass();
                return;
            case 2:
                ((SpreadsheetError) event).getClass();
                return;
            case 1:
                ((SpreadsheetError) event).getClass();
                return;
            default:
                ((SpreadsheetError) event).getClass();
        }
    }
}
