package app.common

import android.database.Cursor
import android.net.Uri

/** Queries a content provider through a held client, and releases the client. */
interface Component {
    fun queryProvider(uri: Uri, projection: Array<String>?, args: Array<String>?): Cursor?
    fun close()
}
