package app.autoreply.jobs;

import java.util.ArrayList;

import androidx.lifecycle.U_2;

import app.util2.AppUtils;

import app.util3.Unit;

import di.CoroutineBuilders;
import di.CoroutineScope;

import functions.Function;

import coroutines.BillingPurchaseResult;

import intrinsics.SuspendState;

import suspend.SuspendLambda;

// Coroutine: collects the image and video lists of the WhatsApp and
// AutoReply status folders into one list, then launches
// PublishMediaListAction on the view model scope to publish them.
public final class LoadStatusFoldersAction extends SuspendLambda implements Function {
   public final StatusViewModel viewModel;

   public LoadStatusFoldersAction(StatusViewModel viewModel, BillingPurchaseResult continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final BillingPurchaseResult create(Object value, BillingPurchaseResult continuation) {
      return new LoadStatusFoldersAction(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LoadStatusFoldersAction)this.create((CoroutineScope)scope, (BillingPurchaseResult)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuspendState marker = SuspendState.COROUTINE_SUSPENDED;
      // Failure check before any folder is read.
      AppUtils.throwIfFailed(result);
      // Entry order is fixed: WhatsApp images, WhatsApp videos, AutoReply images, AutoReply
      // videos.
      ArrayList list = new ArrayList();
      StatusViewModel viewModel = this.viewModel;
      // The WhatsApp folder uses false and the AutoReply folders use true.
      list.add(viewModel.loadImages("/WhatsApp/Media/.Statuses/", false));
      list.add(viewModel.loadVideos("/WhatsApp/Media/.Statuses/", false));
      list.add(viewModel.loadImages("/AutoReply/StatusImages/", true));
      list.add(viewModel.loadVideos("/AutoReply/StatusVideos/", true));
      // Launched rather than awaited, so this coroutine returns right away. The same list instance
      // is handed over.
      CoroutineBuilders.launch(U_2.f(viewModel), null, null, new PublishMediaListAction(viewModel, list, null), 3);
      return Unit.INSTANCE;
   }
}
