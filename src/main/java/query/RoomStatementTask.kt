/*
 * A statement function chosen by kind: it casts its argument to Database and then either reads the
 * SKU table into AugmentedSkuDetails objects or clears one table with a DELETE. Kind 19 reads; 20,
 * 21 and 22 clear fixed tables, and every other kind clears replymessage.
 */
package query

import app.storage.Database
import com.prilavex.autoreply.models.AugmentedSkuDetails
import util.NavigationHelper

/**
 * Table-wide statements of the DAOs: 19 reads every stored SKU, 20 to 23 empty the menu config,
 * menu-reply message, received message and reply message tables.
 */
class RoomStatementTask(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val db = connection as Database
        return when (kind) {
            // use closes the statement even when a read throws.
            19 -> db.prepare("SELECT * FROM augmentedSkuDetails").use { statement ->
                val canPurchase = B1.a_2.r0(statement, "canPurchase")
                val sku = B1.a_2.r0(statement, "sku")
                val type = B1.a_2.r0(statement, "type")
                val price = B1.a_2.r0(statement, "price")
                val title = B1.a_2.r0(statement, "title")
                val description = B1.a_2.r0(statement, "description")
                val originalJson = B1.a_2.r0(statement, "originalJson")
                val result = ArrayList<AugmentedSkuDetails>()
                // The loop adds one object for each step that answers true; canPurchase is an
                // integer column, so 0 gives false and any other value gives true.
                while (statement.step()) {
                    // sku is read without a null check; the other five text columns turn SQL NULL
                    // into null.
                    result.add(
                        AugmentedSkuDetails(
                            statement.getLong(canPurchase) != 0L,
                            statement.getText(sku),
                            if (statement.isNull(type)) null else statement.getText(type),
                            if (statement.isNull(price)) null else statement.getText(price),
                            if (statement.isNull(title)) null else statement.getText(title),
                            if (statement.isNull(description)) null else statement.getText(description),
                            if (statement.isNull(originalJson)) null else statement.getText(originalJson)
                        )
                    )
                }
                result
            }
            20 -> NavigationHelper.execSql(db, "DELETE FROM menuconfig")
            21 -> NavigationHelper.execSql(db, "DELETE FROM menureplymessage")
            22 -> NavigationHelper.execSql(db, "DELETE FROM receivemessage")
            else -> NavigationHelper.execSql(db, "DELETE FROM replymessage")
        }
    }
}
