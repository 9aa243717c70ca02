package app.autoreply.callbacks;

import app.state.SpreadsheetResult;

/**
 * The cast and getClass() run when the runnable executes, not when it is built. A non-error event
 * throws ClassCastException and a null event throws NullPointerException on the thread that runs
 * it.
 */
public final class GetClassRunnable implements Runnable {
    public final int kind;
    public final SpreadsheetResult event;

    /**
     * The kind is stored but does not change the outcome, because every branch does the same
     * check.
     */
    public GetClassRunnable(SpreadsheetResult event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    // Every kind only checks that the event is a non-null SpreadsheetError.
    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                ((SpreadsheetResult.SpreadsheetError) event).getClass();
                return;
            case 6:
                ((SpreadsheetResult.SpreadsheetError) event).getClass();
                return;
            case 5:
                ((SpreadsheetResult.SpreadsheetError) event).getClass();
                return;
            case 4:
                ((SpreadsheetResult.SpreadsheetError) event).getClass();
                return;
            case 3:
                ((SpreadsheetResult.SpreadsheetError) event).getClass();
                return;
            case 2:
                ((SpreadsheetResult.SpreadsheetError) event).getClass();
                return;
            case 1:
                ((SpreadsheetResult.SpreadsheetError) event).getClass();
                return;
            default:
                ((SpreadsheetResult.SpreadsheetError) event).getClass();
        }
    }
}
