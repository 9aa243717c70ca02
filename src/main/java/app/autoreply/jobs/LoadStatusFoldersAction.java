/*
 * create clones the action for each continuation, and invoke runs it at once with Unit.
 * invokeSuspend runs to completion with no suspension point. The four load calls run synchronously
 * in this coroutine; only the publish step is launched as a separate coroutine, so this job can
 * finish before the list is posted.
 */
package app.autoreply.jobs;

import java.util.ArrayList;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

// Coroutine: collects the image and video lists of the WhatsApp and
// AutoReply status folders into one list, then launches
// PublishMediaListAction on the view model scope to publish them.
public final class LoadStatusFoldersAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final StatusViewModel viewModel;

   public LoadStatusFoldersAction(StatusViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new LoadStatusFoldersAction(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LoadStatusFoldersAction)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // List positions are fixed by call order: 0 WhatsApp images, 1 WhatsApp videos, 2 AutoReply
      // images, 3 AutoReply videos.
      ArrayList list = new ArrayList();
      StatusViewModel viewModel = this.viewModel;
      list.add(viewModel.loadImages("/WhatsApp/Media/.Statuses/", false));
      list.add(viewModel.loadVideos("/WhatsApp/Media/.Statuses/", false));
      // The second argument is false for the WhatsApp folder and true only for the two AutoReply
      // folders.
      list.add(viewModel.loadImages("/AutoReply/StatusImages/", true));
      list.add(viewModel.loadVideos("/AutoReply/StatusVideos/", true));
      // The publish coroutine is launched but not awaited, so Unit is returned straight away.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublishMediaListAction(viewModel, list, null));
      return Unit.INSTANCE;
   }
}
