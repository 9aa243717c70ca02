/*
 * Binds one AugmentedSkuDetails object to the seven placeholders of the insert text returned by
 * m(). c() casts its argument and fills positions 1 to 7 in the same column order that m() lists,
 * stores canPurchase as 1 or 0, and binds NULL for each null string field.
 */
package app.autoreply.rulestore;

import app.storage.SqlStatement;
import com.prilavex.autoreply.models.AugmentedSkuDetails;

public final class AugmentedSkuInsertAdapter extends com.bumptech.glide.e_2 {

	@Override
	public final void c(SqlStatement sqlLite , Object aug){
		AugmentedSkuDetails details = (AugmentedSkuDetails )aug;
		sqlLite.bindLong(1, (long) (details.canPurchase ? 1 : 0));
		if(details.sku == null){
			sqlLite.bindNull(2);
		}else{
			sqlLite.bindString(2, details.sku);
		}

		if(details.type == null){
			sqlLite.bindNull(3);
		}else{
			sqlLite.bindString(3, details.type);
		}

		if(details.price == null){
			sqlLite.bindNull(4);
		}else{
			sqlLite.bindString(4, details.price);
		}

		if(details.title == null){
			sqlLite.bindNull(5);
		}else{
			sqlLite.bindString(5, details.title);
		}

		if(details.description == null){
			sqlLite.bindNull(6);
		}else{
			sqlLite.bindString(6, details.description);
		}

		if(details.originalJson == null){
			sqlLite.bindNull(7);
		}else{
			sqlLite.bindString(7, details.originalJson);
		}
	}

	@Override
	public final String m(){
		// With INSERT OR REPLACE, SQLite deletes any existing row that conflicts on a unique or
		// primary key before it inserts, so saving the same details again overwrites the row
		// instead of failing.
		return "INSERT OR REPLACE INTO `augmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?,?)";
	}
}
