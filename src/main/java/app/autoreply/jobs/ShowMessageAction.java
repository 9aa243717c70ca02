/*
 * create copies the view model and flag into a new instance for each continuation, and invoke
 * builds one and runs it with Unit. invokeSuspend never suspends and always returns Unit.
 */
package app.autoreply.jobs;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import state.SpreadsheetError;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.prilavex.autoreply.R;

// Coroutine: publishes a SpreadsheetError result on the StatusViewModel's
// messageState, with one of two message resource ids chosen by the
// captured boolean.
public final class ShowMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final StatusViewModel viewModel;
   /**
    * When true the posted message is status_deleted; when false it is status_saved.
    */
   public final boolean successful;

   public ShowMessageAction(StatusViewModel viewModel, boolean successful, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.successful = successful;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ShowMessageAction(this.viewModel, this.successful, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ShowMessageAction)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If resumed with a failure, this rethrows before anything is posted.
      ResultKt.throwOnFailure(result);
      // The Integer boxes the string resource id, which is not resolved to text here. postValue
      // lets this run off the main thread.
      this.viewModel.getMessageState().postValue(this.successful ? new SpreadsheetError(new Integer(R.string.status_deleted)) : new SpreadsheetError(new Integer(R.string.status_saved)));
      return Unit.INSTANCE;
   }
}
