/*
 * A font-provider query that may return a null cursor; close releases the provider client
 * afterwards.
 */
package fontquery

import android.database.Cursor
import android.net.Uri

/** Queries a font provider; [close] releases the provider client. */
interface ProviderQuery {
    fun query(uri: Uri, projection: Array<String>?, args: Array<String>?): Cursor?
    fun close()
}
