/*
 * Saved state of BackupViewModel.exportBackupJson across suspensions: the resumed value and the
 * label. Resuming sets the sign bit of label and re-enters exportBackupJson with this frame.
 */
package app.autoreply.jobs;

import suspend.ContinuationFrame;

public final class ResolveContinuation extends ContinuationFrame {
    public Object result;

    public int label;

    public final BackupViewModel owner;

    public ResolveContinuation(BackupViewModel owner, ContinuationFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.exportBackupJson(this);
    }
}
