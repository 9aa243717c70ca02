package app.autoreply.jobs;

import app.util2.AppUtils;

import app.util3.Unit;

import di.CoroutineScope;

import results.SpreadsheetError;

import functions.Function;

import coroutines.BillingPurchaseResult;

import intrinsics.SuspendState;

import suspend.SuspendLambda;

// Coroutine: publishes a SpreadsheetError result on the StatusViewModel's
// messageState, with one of two message resource ids chosen by the
// captured boolean.
public final class ShowMessageAction extends SuspendLambda implements Function {
   public final StatusViewModel viewModel;
   /**
    * Chooses which of the two message ids is published.
    */
   public final boolean successful;

   public ShowMessageAction(StatusViewModel viewModel, boolean successful, BillingPurchaseResult continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.successful = successful;
   }

   @Override
   public final BillingPurchaseResult create(Object value, BillingPurchaseResult continuation) {
      return new ShowMessageAction(this.viewModel, this.successful, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ShowMessageAction)this.create((CoroutineScope)scope, (BillingPurchaseResult)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuspendState marker = SuspendState.COROUTINE_SUSPENDED;
      // A failed result throws before any message is published.
      AppUtils.throwIfFailed(result);
      // Only the resource id is boxed and published. Observers resolve it themselves.
      this.viewModel.messageState.j(this.successful ? new SpreadsheetError(new Integer(2132017396)) : new SpreadsheetError(new Integer(2132017399)));
      return Unit.INSTANCE;
   }
}
