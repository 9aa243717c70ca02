package app.datastore

import android.content.Context
import java.io.File

/** Where data-store files live. */
object DataStoreFiles {
    /** The file [fileName] in the app's datastore directory. */
    @JvmStatic
    fun resolve(context: Context, fileName: String): File = File(context.applicationContext.filesDir, "datastore/$fileName")
}
