/*
 * Runnable that hands its captured Payload to the owner's receiver. The receiver is fetched when
 * run is called, not at construction, and the delivery is the same for every kind.
 */
package app.tasks2;

import payload.Payload;

public final class DispatchTask implements Runnable {
   public final int kind;
   public final DialogflowContinuation owner;
   public final Payload item;

   public DispatchTask(DialogflowContinuation owner, Payload item, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.item = item;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         this.owner.getReceiver().deliver(this.item);
         break;
      default:
         this.owner.getReceiver().deliver(this.item);
      }

   }
}
