/*
 * Receives each value a flow emits and stores it, cast to SpreadsheetSyncResult, in one of three
 * LiveData of MenuReplyViewModel chosen by kind: 0 is sheetResult, 1 is importResult, and any
 * other value is exportResult.
 */
package app.autoreply.jobs;

import kotlin.Unit;

import state.SpreadsheetSyncResult;

import kotlin.coroutines.Continuation;

import flows.ValueCollector;

public final class EventCollector implements ValueCollector {
   public final int kind;
   public final MenuReplyViewModel owner;

   public EventCollector(MenuReplyViewModel owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object emit(Object result, Continuation continuation) {
      switch(this.kind) {
      case 0:
         // setValue, not postValue, so emit must run on the main thread.
         this.owner.sheetResult.setValue((SpreadsheetSyncResult)result);
         break;
      case 1:
         this.owner.importResult.setValue((SpreadsheetSyncResult)result);
         break;
      default:
         this.owner.exportResult.setValue((SpreadsheetSyncResult)result);
      }

      return Unit.INSTANCE;
   }
}
