/*
 * Runs one write of a single spreadsheet model against the Database passed to invoke, with the
 * operation chosen by variant. Variant 0 inserts through the holder's insert adapter and returns
 * that adapter's result. Variant 1 deletes through the delete adapter, and any other value updates
 * through the update adapter; both of these paths return Unit.INSTANCE. The holder and model are
 * fixed at construction, so each instance performs one operation on one model.
 */
package app.autoreply.rulestore;

import kotlin.jvm.functions.Function1;
import app.storage.Database;
import kotlin.Unit;
import com.prilavex.autoreply.models.ActiveSpreadSheetModel;

public final class SpreadsheetCallback implements Function1 {
    public final int variant;
    public final ActiveSpreadSheetDaoHolder spreadsheetDao;

    public final ActiveSpreadSheetModel spreadsheet;

    public SpreadsheetCallback(ActiveSpreadSheetDaoHolder paramActiveSpreadSheetDaoHolder, ActiveSpreadSheetModel paramActiveSpreadSheetModel, int paramInt) {
        this.variant = paramInt;
        this.spreadsheetDao = paramActiveSpreadSheetDaoHolder;
        this.spreadsheet = paramActiveSpreadSheetModel;
    }

    @Override
    public final Object invoke(Object paramObject) {
        int i = this.variant;

        // The argument must be a Database; any other type throws ClassCastException before a
        // branch runs.
        Database database = (Database)paramObject;

        switch (i) {
            case 0:
                ModelInsertionAdapter modelInsertionAdapter = (ModelInsertionAdapter)this.spreadsheetDao.insertAdapter;
                ActiveSpreadSheetModel activeSpreadSheetModel = this.spreadsheet;
                return modelInsertionAdapter.insert(database, activeSpreadSheetModel);

            case 1:
                ModelDeletionAdapter modelDeletionAdapter2 = (ModelDeletionAdapter)this.spreadsheetDao.deleteAdapter;
                ActiveSpreadSheetModel activeSpreadSheetModel2 = this.spreadsheet;
                modelDeletionAdapter2.delete(database, activeSpreadSheetModel2);
                return Unit.INSTANCE;

            default:
                MultiUpdateAdapter multiUpdateAdapter = (MultiUpdateAdapter)this.spreadsheetDao.updateAdapter;
                ActiveSpreadSheetModel activeSpreadSheetModel3 = this.spreadsheet;
                multiUpdateAdapter.update(database, activeSpreadSheetModel3);
                return Unit.INSTANCE;
        }
    }
}
