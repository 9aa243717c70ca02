/*
 * LoadStatusFoldersAction creates this action with the list it built. create copies both captured
 * fields into a new instance for each continuation, and invoke creates one and runs it with Unit.
 * invokeSuspend never suspends and always returns Unit.
 */
package app.autoreply.jobs;

import java.util.ArrayList;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import state.SpreadsheetError;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

// Coroutine: publishes the collected media lists as a SpreadsheetError
// result on the StatusViewModel's media state.
public final class PublishMediaListAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final StatusViewModel viewModel;
   /**
    * This is the caller's list itself, held by reference, so any later change to that list shows
    * through in the posted value.
    */
   public final ArrayList mediaLists;

   public PublishMediaListAction(StatusViewModel viewModel, ArrayList mediaLists, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.mediaLists = mediaLists;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new PublishMediaListAction(this.viewModel, this.mediaLists, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((PublishMediaListAction)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // postValue, so this may run on any thread, and the value reaches observers later on the
      // main thread.
      this.viewModel.getMediaState().postValue(new SpreadsheetError(this.mediaLists));
      return Unit.INSTANCE;
   }
}
