/*
 * Builds the lists behind the status screens and runs save or delete jobs on selected files.
 * reload cancels any earlier load and posts a loading state. It then fills four lists on the IO
 * dispatcher through loadImageStatuses and loadVideoStatuses: images and videos from the status
 * folder, then from the app's own saved folders. All four are posted together on loadingState,
 * which mediaState also exposes. On Android R and later the status folder is read through the tree
 * URI stored in preferences. Otherwise, and always for saved files, directories are listed
 * directly. Both loaders insert null entries as ad slots for users who are online and have not
 * purchased.
 */
package app.autoreply.jobs

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prilavex.autoreply.AppAutoReply
import com.prilavex.autoreply.models.StatusModel
import app.prefs.AppPreferences
import app.util2.AppUtils
import app.autoreply.dao.AutoReplyRepository
import state.SpreadsheetLoading
import state.SpreadsheetError as SpreadsheetSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Koin's android inject extension works on ComponentCallbacks receivers, which is why the class
 * implements that interface.
 */
class StatusViewModel(activity: AutoReplyRepository, val context: Context) : BaseViewModel(), ComponentCallbacks {
    /**
     * Holds only the latest reload job, so a new reload can cancel one still running.
     */
    private var job: Job? = null


    /**
     * The preferences are resolved lazily on first access, which supplies the stored tree URI and
     * the purchase flag.
     */
    val repository: AppPreferences by inject()
    /**
     * loadingState carries the loading marker and then the four media lists; messageState carries
     * the progress of processSelected.
     */
    val loadingState = MutableLiveData<Any>()
    val messageState = MutableLiveData<Any>()


    /**
     * setValue runs before the launch, so this must be called on the main thread. The list result
     * arrives later through postValue from the IO thread.
     */
    fun reload(onlyFolder: Boolean = false) {
        // Cancelling first keeps a slower earlier load from posting its lists after a newer one.
        job?.cancel()
        loadingState.value = SpreadsheetLoading(onlyFolder, false)
        job = viewModelScope.launch(Dispatchers.IO) {
                // One list per status tab: WhatsApp images and videos, then the saved ones.
                val statusEntities = arrayListOf(
                    loadImageStatuses("/WhatsApp/Media/.Statuses/", false),
                    loadVideoStatuses("/WhatsApp/Media/.Statuses/", false),
                    loadImageStatuses("/AutoReply/StatusImages/", true),
                    loadVideoStatuses("/AutoReply/StatusVideos/", true)
                )
                // The four lists are posted in a fixed order: status images, status videos, saved
                // images, saved videos. Screens read them by that position.
                loadingState.postValue(SpreadsheetSuccess(statusEntities))
            }

    }

    /**
     * Reads the duration metadata of the media at the given path and formats it as mm:ss, or
     * hh:mm:ss from one hour up. For example, 95000 ms gives "01:35" and 3725000 ms gives 1 h, 62
     * % 60 = 2 min and 3725 % 60 = 5 s, so "01:02:05". Any failure yields an empty string.
     */
    fun formatDuration(duration: String): String {
        return try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(duration)
            val durationStr =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).orEmpty()
            mmr.release()

            val millSeconds = durationStr.toLong()
            val hours = TimeUnit.MILLISECONDS.toHours(millSeconds)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millSeconds) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millSeconds) % 60
            if (hours == 0L) {
                String.format(
                    "%02d:%02d",
                    minutes,
                    seconds)
            } else String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } catch (ignored: Exception) {
            ""
        }
    }

    /**
     * Returns image entries as StatusModel paths, with null ad slots mixed in. Files whose names
     * end in .jpeg, .png, .gif or .jpg count, matched case-insensitively in the default locale.
     * Errors are swallowed, so a failure returns whatever was collected before it, often an empty
     * list.
     */
    fun loadImageStatuses(str: String, recent: Boolean): ArrayList<StatusModel?> {
        AppUtils.createPicturesDir("/AutoReply/StatusImages/")

        val fileList: ArrayList<StatusModel?> = ArrayList()

        // Only the status folder on R and later takes the tree-URI branch, and that branch ignores
        // str. Saved files (recent true) always use the file branch.
        if (!recent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            try{

                // With no stored URI the branch adds nothing and the list stays empty.
                val statusUri = repository.prefs.getString("whatsappStatusUri", "") ?: ""

                if(statusUri.trim().isNotEmpty()){

                    val treeUri: Uri = Uri.parse(statusUri)
                    val docUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(
                        treeUri
                    ))
                    AppAutoReply.appContext?.let { application ->

                        application.contentResolver?.query(docUri,  arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_MIME_TYPE), null, null, null)?.use {
                            // index counts only matching images, so skipped files do not shift the
                            // ad slot positions.
                            var index = 0
                            while (it.moveToNext()) {
                                val filename = it.getString(0)
                                val documentId = it.getString(1)
                                val mimeType = it.getString(2)

                                val document = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId)

                                if (filename.lowercase(Locale.getDefault()).endsWith(".jpeg") || filename.lowercase(Locale.getDefault()).endsWith(".png") || filename.lowercase(Locale.getDefault()).endsWith(".gif") || filename.lowercase(Locale.getDefault()).endsWith(".jpg")) {
                                    val statusModel = StatusModel()
                                    statusModel.setPath(document.toString())

                                    // Every sixth entry leaves a null slot for an ad
                                    if (index % 6 == 0 && index != 0 && fileList.size != 0) {
                                        // A slot is added only before the 7th, 13th and later
                                        // images (index 6, 12, …). With 13 images and a free,
                                        // connected user, the list has 14 entries, with nulls at
                                        // positions 6 and 13.
                                        if (AppUtils.isNetworkConnected(context)) {
                                            if(!repository.isPurchased){
                                                fileList.add(null)
                                            }
                                        }
                                    }
                                    fileList.add(statusModel)
                                    index++
                                }

                            }
                        }


                    }
                }

            }catch (e: Exception){
            }


        } else {
            var rootDirName = ""


            // Saved images sit under the public Pictures directory and the status folder under the
            // root of external storage, each joined with str.
            rootDirName = if (recent) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
            } else {
                Environment.getExternalStorageDirectory().toString()
            }

            val file = File(rootDirName, str)
            val files: ArrayList<File>

            if (file.exists()) {
                try {

                    // listFiles returning null throws here, and the catch below returns the empty
                    // list.
                    files = ArrayList<File>(file.listFiles()!!.toList())
                    // File.compareTo orders by path name, and reversing gives descending path
                    // order, so names that sort higher come first.
                    files.sortWith(java.util.Comparator<File> { file: File, file2: File -> file.compareTo(file2) })
                    files.reverse()
                    var i2 = 0
                    for (file3 in files) {
                        if (file3.name.lowercase(Locale.getDefault()).endsWith(".jpeg") || file3.name.lowercase(
                                Locale.getDefault()).endsWith(".png") || file3.name.lowercase(
                                Locale.getDefault()).endsWith(".gif") || file3.name.lowercase(Locale.getDefault()).endsWith(".jpg")) {
                            val statusModel2 = StatusModel()
                            statusModel2.setPath(file3.path)
                            if (i2 % 6 == 0 && i2 != 0 && fileList.size != 0) {


                                if (AppUtils.isNetworkConnected(context)) {
                                    if(!repository.isPurchased){
                                        fileList.add(null)
                                    }
                                }
                            }
                            fileList.add(statusModel2)
                            i2++
                        }
                    }
                } catch (ignored: java.lang.Exception) {
                }
            }
        }
        return fileList
    }

    /**
     * Works like loadImageStatuses but matches only .mp4 and .avi names and creates the
     * saved-videos folder instead.
     */
    fun loadVideoStatuses(str: String, recent: Boolean): ArrayList<StatusModel?> {
        AppUtils.createPicturesDir("/AutoReply/StatusVideos")

        val fileList: ArrayList<StatusModel?> = ArrayList<StatusModel?>()
        if (!recent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            try{

                val statusUri = repository.prefs.getString("whatsappStatusUri", "") ?: ""

                if(statusUri.trim().isNotEmpty()){

                    val treeUri: Uri = Uri.parse(statusUri)
                    val docUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(
                        treeUri
                    ))
                    AppAutoReply.appContext?.let { application ->

                        application.contentResolver?.query(docUri,  arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_MIME_TYPE), null, null, null)?.use {
                            var index = 0
                            while (it.moveToNext()) {
                                val fileName = it.getString(0)
                                val documentId = it.getString(1)
                                val mimeType = it.getString(2)

                                val document = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId)


                                if (fileName.lowercase(Locale.getDefault()).endsWith(".mp4") || fileName.lowercase(Locale.getDefault()).endsWith(".avi")) {
                                    val statusModel = StatusModel()
                                    statusModel.setPath(document.toString())
                                    // Every sixth entry leaves a null slot for an ad
                                    if (index % 6 == 0 && index != 0 && fileList.size != 0) {
                                        if (AppUtils.isNetworkConnected(context)) {
                                            if(!repository.isPurchased){
                                                fileList.add(null)
                                            }
                                        }
                                    }
                                    fileList.add(statusModel)
                                    index++
                                }

                            }
                        }


                    }
                }

            }catch (e: Exception){
            }

        } else {
            var rootDirName = ""


            rootDirName = if (recent) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
            } else {
                Environment.getExternalStorageDirectory().toString()
            }
            val file = File(rootDirName, str)
            val files: ArrayList<File>

            if (file.exists()) {
                try {

                    files = ArrayList<File>(file.listFiles()!!.toList())
                    files.sortWith(java.util.Comparator<File> { file: File, file2: File -> file.compareTo(file2) })
                    files.reverse()
                    var i2 = 0
                    for (file3 in files) {
                        if (file3.name.lowercase(Locale.getDefault()).endsWith(".mp4") || file3.name.lowercase(
                                Locale.getDefault()).endsWith(".avi")) {
                            val statusModel2 = StatusModel()
                            statusModel2.setPath(file3.path)
                            // Each video on the file branch is opened once for its duration, so
                            // listing cost grows with the number of videos.
                            statusModel2.setDuration(formatDuration(file3.path))
                            if (i2 % 6 == 0 && i2 != 0 && fileList.size != 0) {


                                if (AppUtils.isNetworkConnected(context)) {
                                    if(!repository.isPurchased){
                                        fileList.add(null)
                                    }
                                }
                            }
                            fileList.add(statusModel2)
                            i2++
                        }
                    }
                } catch (ignored: java.lang.Exception) {
                }
            }
        }
        return fileList
    }

    /**
     * The loading message is set on the calling thread before the IO job starts. The job is not
     * kept in job, so reload does not cancel it.
     */
    fun processSelected(filesList: ArrayList<String>, isDate: Boolean, isImages: Boolean) {
        messageState.value = SpreadsheetLoading(false, false)
        viewModelScope.launch(Dispatchers.IO) {
                // isDate set deletes the files (a saved status), otherwise they are saved; the
                // file manager posts the result message when it is done.
                StatusFileManager(isDate, this@StatusViewModel, filesList, isImages).run()
        }
    }

    /** The media lists as LoadStatusFoldersAction names them. */
    fun loadImages(str: String, recent: Boolean): ArrayList<StatusModel?> = loadImageStatuses(str, recent)

    /**
     * Delegates unchanged to loadVideoStatuses, just as loadImages does for images.
     */
    fun loadVideos(str: String, recent: Boolean): ArrayList<StatusModel?> = loadVideoStatuses(str, recent)

    /** PublishMediaListAction posts the four lists here, as reload does. */
    val mediaState: MutableLiveData<Any> get() = loadingState

    /**
     * With flags 2, bit 0 is clear, so reload(true) runs. With flags 3, bit 0 is set, so
     * reload(false) runs.
     */
    companion object {
        /**
         * The screens' form of reload: bit 0 of flags clear means a pull-to-refresh (only the
         * spinner shows), set means a full load with the loading view.
         */
        @JvmStatic
        fun reload(viewModel: StatusViewModel, flags: Int) = viewModel.reload((flags and 1) == 0)
    }

    override fun onConfigurationChanged(p0: Configuration) {
    }

    override fun onLowMemory() {
    }

}
