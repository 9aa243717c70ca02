package app.autoreply.jobs;

import java.util.ArrayList;

import app.util2.AppUtils;

import app.util3.Unit;

import di.CoroutineScope;

import results.SpreadsheetError;

import functions.Function;

import coroutines.BillingPurchaseResult;

import intrinsics.SuspendState;

import suspend.SuspendLambda;

// Coroutine: publishes the collected media lists as a SpreadsheetError
// result on the StatusViewModel's media state.
public final class PublishMediaListAction extends SuspendLambda implements Function {
   public final StatusViewModel viewModel;
   /**
    * This is the list built by LoadStatusFoldersAction. It is held and published by reference, not
    * copied.
    */
   public final ArrayList mediaLists;

   public PublishMediaListAction(StatusViewModel viewModel, ArrayList mediaLists, BillingPurchaseResult continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.mediaLists = mediaLists;
   }

   @Override
   public final BillingPurchaseResult create(Object value, BillingPurchaseResult continuation) {
      // Recreated with the same captured list for each continuation.
      return new PublishMediaListAction(this.viewModel, this.mediaLists, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((PublishMediaListAction)this.create((CoroutineScope)scope, (BillingPurchaseResult)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuspendState marker = SuspendState.COROUTINE_SUSPENDED;
      // A failed result throws here, before anything is published.
      AppUtils.throwIfFailed(result);
      this.viewModel.mediaState.j(new SpreadsheetError(this.mediaLists));
      return Unit.INSTANCE;
   }
}
