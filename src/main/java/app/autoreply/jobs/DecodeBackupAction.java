/*
 * Each run goes through create, which copies the captured outcome and view model into a new
 * instance for the given continuation; invoke then runs that instance with Unit. invokeSuspend has
 * no suspension point: it finishes in one call and always returns Unit.
 */
package app.autoreply.jobs;

import android.util.Base64;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import model.DriveOutcome;
import model.Success;

import helpers.NavigationHelper;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.prilavex.autoreply.R;

// Coroutine: decodes the base64 data of a successful read and imports the
// result as backup JSON through the view model. On any exception falls back
// to BackupViewModel.launchRestore.
public final class DecodeBackupAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DriveOutcome source;
   public final BackupViewModel viewModel;

   public DecodeBackupAction(DriveOutcome source, BackupViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.source = source;
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new DecodeBackupAction(this.source, this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((DecodeBackupAction)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      BackupViewModel viewModel = this.viewModel;
      CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the coroutine was resumed with a failure, this rethrows before anything is decoded.
      ResultKt.throwOnFailure(result);

      try {
         // The outcome is cast to Success, so a non-Success outcome throws ClassCastException,
         // which the catch below sends to launchRestore like a decode or import error.
         byte[] decoded = Base64.decode((byte[]) ((Success)this.source).data, 0);
         String json = NavigationHelper.unpack(decoded).toString();
         viewModel.importBackupJson(json);
      } catch (Exception e) {
         // The error is not rethrown, so the coroutine still completes normally after the restore
         // fallback.
         BackupViewModel.launchRestore(viewModel, R.string.err_restore_failed);
      }

      return Unit.INSTANCE;
   }
}
