package app.autoreply.jobs;

import android.util.Base64;

import app.util2.AppUtils;

import app.util3.Unit;

import di.CoroutineScope;

import fileio.ReadResult;
import fileio.ReadSuccess;

import helpers.NavigationHelper;

import functions.Function;

import coroutines.BillingPurchaseResult;

import intrinsics.SuspendState;

import suspend.SuspendLambda;

// Coroutine: decodes the base64 data of a successful read and imports the
// result as backup JSON through the view model. On any exception falls back
// to BackupViewModel.launchRestore.
public final class DecodeBackupAction extends SuspendLambda implements Function {
   public final ReadResult source;
   public final BackupViewModel viewModel;

   public DecodeBackupAction(ReadResult source, BackupViewModel viewModel, BillingPurchaseResult continuation) {
      super(2, continuation);
      this.source = source;
      this.viewModel = viewModel;
   }

   @Override
   public final BillingPurchaseResult create(Object value, BillingPurchaseResult continuation) {
      return new DecodeBackupAction(this.source, this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // A fresh instance runs for each invocation, so the captured fields are reused with the new
      // continuation.
      return ((DecodeBackupAction)this.create((CoroutineScope)scope, (BillingPurchaseResult)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      BackupViewModel viewModel = this.viewModel;
      SuspendState marker = SuspendState.COROUTINE_SUSPENDED;
      // This runs outside the try, so a failed result propagates instead of triggering the restore
      // fallback.
      AppUtils.throwIfFailed(result);

      try {
         // Flag 0 is Base64.DEFAULT. A source that is not a ReadSuccess throws here and takes the
         // fallback.
         byte[] decoded = Base64.decode((byte[]) ((ReadSuccess)this.source).data, 0);
         String json = NavigationHelper.unpack(decoded).toString();
         viewModel.importBackupJson(json);
      } catch (Exception e) {
         BackupViewModel.launchRestore(viewModel, 2132017355);
      }

      return Unit.INSTANCE;
   }
}
