/*
 * Saves the suspended state of TrackingLiveData.refresh, including a delegate and an index.
 */
package app.room;

import app.continuation.ContinuationBase;

public final class OwnerContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public TrackingLiveData delegate;
   public final TrackingLiveData owner;
   public int index;

   public OwnerContinuation(TrackingLiveData obj, ContinuationBase continuation) {
      super(continuation);
      this.owner = obj;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // The sign bit is set on label, and refresh is entered again with owner and this frame.
      this.label |= Integer.MIN_VALUE;
      return TrackingLiveData.refresh(this.owner, this);
   }
}
