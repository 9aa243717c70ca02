/*
 * Implements the app's Function interface. create copies all three captured values into a new
 * instance for each continuation, and invoke builds one and runs it with Unit. invokeSuspend never
 * suspends: AppUtils.throwIfFailed checks the resume value first, then a single post is made.
 */
package app.autoreply.jobs;

import androidx.lifecycle.MutableLiveData;

import app.util2.AppUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import state.SpreadsheetError;
import state.SpreadsheetMessageError;

import functions.Function;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

// Coroutine: publishes a SpreadsheetError holding the resource id, or a
// SpreadsheetMessageError holding the resolved string, on the BackupViewModel's
// export result, based on the captured boolean.
public final class UpdateMessageAction extends SuspendLambda implements Function {
   public final boolean asResource;
   public final BackupViewModel viewModel;
   /**
    * A string resource id, posted as is or resolved to text depending on asResource.
    */
   public final int messageRes;

   public UpdateMessageAction(boolean asResource, BackupViewModel viewModel, int messageRes, Continuation continuation) {
      super(2, continuation);
      this.asResource = asResource;
      this.viewModel = viewModel;
      this.messageRes = messageRes;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      BackupViewModel viewModel = this.viewModel;
      int messageRes = this.messageRes;
      return new UpdateMessageAction(this.asResource, viewModel, messageRes, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((UpdateMessageAction)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      BackupViewModel viewModel = this.viewModel;
      // Both branches post to exportResult, so this can run from any thread.
      MutableLiveData target = viewModel.exportResult;
      Object marker = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      AppUtils.throwIfFailed(result);
      if (this.asResource) {
         // Only the id is posted; resolving it to text is left to whoever reads exportResult.
         target.postValue(new SpreadsheetError(new Integer(this.messageRes)));
      } else {
         // Resolved here with the view model's context, so the text follows that context's
         // configuration at the moment this runs.
         target.postValue(new SpreadsheetMessageError(viewModel.context.getString(this.messageRes)));
      }

      return Unit.INSTANCE;
   }
}
