/*
 * Lists the .autoreply backup files found in the backup directory, and imports one that comes back
 * through an activity result. The listing runs from initViews and from refreshFiles. Below Android
 * 11 it first passes a storage-permission check, and it posts the file names to the view model's
 * statusLiveData, which initObservers watches through StateObserver. An activity result with
 * request code 2000 and a content URI is named by display name or path, decoded with BackupDecoder
 * and passed to importBackupJson, with its states posted to the same LiveData. inflateBinding
 * builds the binding by hand and throws when a required child view is absent.
 */
package com.prilavex.autoreply.ui.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.autoreply.jobs.BackupViewModel
import app.ui.base.BaseFragment
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.DependencyProvider
import app.autoreply.callbacks.FragmentActionLambda
import app.autoreply.callbacks.StateObserver
import codec.BackupDecoder
import com.google.android.material.button.MaterialButton
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import helpers.CursorUtil
import permissions.SettingsDialog as PermissionDialog
import permissions.PermissionRequest
import permissions.PermissionResultListener
import app.settings.BackCallback
import settings.CompletionSetup
import sorting.FileComparator
import state.ReadState
import state.SpreadsheetError
import state.SuccessState
import app.util2.AppUtils
import databinding.BackupFilesBinding
import java.io.File
import java.util.Locale
import androidx.viewbinding.ViewBindings

class BackupFilesFragment  : BaseFragment<BackupFilesBinding>(), PermissionResultListener {

    /**
     * Created with LazyThreadSafetyMode.NONE, so there is no locking and it relies on reads from
     * one thread only; every read goes through viewModel below.
     */
    val viewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, FragmentActionLambda(7, this, DependencyProvider(this, 8)))

    /**
     * Each access casts the lazy value, so a value of another type throws ClassCastException.
     */
    val viewModel: BackupViewModel
        get() = viewModelLazy.value as BackupViewModel


    var adapter: BackCallback? = null

    /**
     * One listener instance is shared by the export button in initListeners and the BackCallback
     * built in onCreate.
     */
    val clickListener =  ClickDispatcher(this, 10)

    /**
     * Tagged with request code 2000, the same code onActivityResult checks for a picked backup
     * file.
     */
    @PermissionRequest(PERMISSIONS_REQUEST_BACKUP_FILES)
    private fun methodRequiresRestoreBackupPermission() {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Storage permission is only asked for below Android 11 (API 30); on API 30 and up, or
        // once it is granted, the else branch lists the folder straight away.
        if (!CursorUtil.hasPermission(requireActivity(), permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            CursorUtil.requestPermissionWithRationale(
                this,
                getString(R.string.permission_rationale),
                PERMISSIONS_REQUEST_BACKUP_FILES,
                permission
            )
        else {
            // Reading statusLiveData also creates the view model on first use; postValue delivers
            // the result to observers on the main thread.
            val result = viewModel.statusLiveData
            val backupDir = File(BackupViewModel.getBackupDirectory())
            // A missing folder is created together with any missing parents, so a first run shows
            // an empty list rather than failing.
            if (!backupDir.exists()) {
                val dir = File(BackupViewModel.getBackupDirectory())
                if (!dir.exists())
                    dir.mkdirs()
            }

            val mutableList: MutableList<String> = ArrayList<String>()

            try {
                // listFiles() returns null when the path is not a readable directory; the !! then
                // throws and the catch below posts the empty list.
                val filesList: MutableList<File> = ArrayList(listOf(*backupDir.listFiles()!!))

                // Sorting happens before filtering, so the listed names keep FileComparator's
                // order.
                filesList.sortWith(FileComparator(1))

                for (file in filesList) {
                    // The name is lowercased first, so both "Rules.AUTOREPLY" and
                    // "rules.autoreply" are listed; every other file is skipped.
                    if (file.name.lowercase(Locale.getDefault()).endsWith(".autoreply")) mutableList.add(file.name)
                }
                result.postValue(SuccessState(mutableList))
            } catch (exception: Exception) {
                // A failure still posts SuccessState, carrying whatever names were gathered
                // (usually none), not an error state.
                result.postValue(SuccessState(mutableList))
            }
        }
    }

    /** Lists the backup folder again (pull-to-refresh). */
    fun refreshFiles() = methodRequiresRestoreBackupPermission()

    override fun initListeners() {
        binding?.let {
            // The export button is the only view wired here.
            it.backupExport?.let {

                it.setOnClickListener(clickListener)
            }
        }
    }

    override fun initObservers() {

        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed and a
        // fresh observer is attached with the next view.
        viewModel.statusLiveData.observe(viewLifecycleOwner, StateObserver(this, 1))
    }


    override fun initViews() {
        binding?.let {
            // The recycler and swipe-refresh setups are installed before the listing starts; the
            // listing's result arrives later through the posted LiveData value.
            it.conversationView.setupRecyclerView(CompletionSetup(this, 0))

        }
        binding?.let {
            it.conversationView.setupSwipeRefreshLayout(CompletionSetup(this, 1))

        }
        // Starts the first listing, or the permission request below Android 11.
        methodRequiresRestoreBackupPermission()


        binding?.let {
            // makes sure the view model is created
            viewModel
            // The message shows the same directory path that the listing reads.
            it.backupMessage.text = getString(R.string.backup_saved_in, BackupViewModel.getBackupDirectory())
        }

    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): BackupFilesBinding {

        // Inflated without attaching to the parent. Each required child is looked up in turn, and
        // the first one missing ends the method with a NullPointerException naming its resource.
        val rootView = inflater.inflate(R.layout.fragment_backup_files, parent, false)
        val rootBackupExport =
            ViewBindings.findChildViewById(rootView, R.id.backup_export) as MaterialButton?
        if (rootBackupExport != null) {
            val rootConversationView =
                ViewBindings.findChildViewById(rootView, R.id.conversation_view) as AutoReplyConstraintLayout?
            if (rootConversationView != null) {
                val rootBackupMessage =
                    ViewBindings.findChildViewById(rootView, R.id.backup_message) as AppCompatTextView?
                if (rootBackupMessage != null)
                    // The root is cast to CoordinatorLayout, so a layout with another root type
                    // throws ClassCastException.
                    return BackupFilesBinding(
                        rootView as CoordinatorLayout,
                        rootBackupExport,
                        rootConversationView,
                        rootBackupMessage
                    )
                val id = rootView.resources.getResourceName(R.id.backup_message)
                throw NullPointerException("Missing required view with ID: ".plus(id))
            }
            val id = rootView.resources.getResourceName(R.id.conversation_view)
            throw NullPointerException("Missing required view with ID: ".plus(id))
        }
        val id = rootView.resources.getResourceName(R.id.backup_export)
        throw NullPointerException("Missing required view with ID: ".plus(id))
    }

    override fun initToolbar() {
        val string = getString(R.string.backup_files)

        AppUtils.setToolbarTitle(this, string, true)
    }

    companion object {
        /**
         * Serves both as the permission request code and as the request code onActivityResult
         * accepts for a picked backup file.
         */
        const val PERMISSIONS_REQUEST_BACKUP_FILES = 2000

        /** The pull-to-refresh form (CallbackDispatcher2 kind 4). */
        @JvmStatic
        fun refreshFiles(fragment: BackupFilesFragment) = fragment.refreshFiles()

        /** Lists the folder again after a backup file was deleted (DialogActionClickListener kind 3). */
        @JvmStatic
        fun runRestoreBackupCheckDirect(fragment: BackupFilesFragment) = fragment.refreshFiles()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Only a RESULT_OK result under code 2000 that carries an Intent is handled; anything
            // else is ignored.
            if (requestCode == PERMISSIONS_REQUEST_BACKUP_FILES && resultCode == Activity.RESULT_OK && data != null) {
                val result = data.data
                if (result != null) {
                    val path = result.path
                    val contentResolver = requireActivity().contentResolver
                    // settings holds the file name: first the provider's DISPLAY_NAME, otherwise
                    // the last segment of the URI path.
                    var settings: String? = null

                    try {
                        // A null cursor makes !! throw, and the catch turns that, like any other
                        // query failure, into a null name.
                        val cursor: Cursor = contentResolver.query(
                            result, null, null, null, null)!!
                        cursor.moveToFirst()
                        // getColumnIndex returns -1 when the provider has no DISPLAY_NAME column,
                        // which leaves the name null.
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIndex >= 0)
                            settings = cursor.getString(nameIndex)
                    } catch (exception: Exception) {
                        settings = null
                    }
                    val value = requireActivity().contentResolver.openInputStream(result)
                    // For a path such as /document/backup.autoreply, split gives ["", "document",
                    // "backup.autoreply"], and the last entry becomes the fallback name.
                    val split = if (path != null)
                        path.split("/")
                    else
                        null
                    // When the URI has no path, nothing below runs and no message is shown, even
                    // if a display name was read.
                    if ((split?.size ?: 0) > 0) {
                        if (settings == null)
                            settings = if (split != null) split[split.size - 1] ?: "" else ""
                        // Unlike the folder listing, this check is case-sensitive, so a name
                        // ending in .AUTOREPLY is rejected.
                        if (settings.endsWith(".autoreply")) {
                            val viewModel = viewModel
                            val messageId: Int = R.string.failed_to_import_backup
                            val result = viewModel.statusLiveData
                            // ReadState(false, false) is posted before decoding starts; a null
                            // stream or any decoding failure follows it with SpreadsheetError
                            // carrying failed_to_import_backup.
                            result.postValue(ReadState(false, false))
                            try {
                                if (value != null)
                                    // The whole stream is read into memory and decoded by
                                    // BackupDecoder, and the decoded value's toString() text is
                                    // passed to importBackupJson.
                                    viewModel.importBackupJson(
                                        BackupDecoder.decode(value.readBytes()).toString()

                                    )
                                else
                                    result.postValue(SpreadsheetError(messageId))
                            } catch (exception: Exception) {
                                result.postValue(SpreadsheetError(messageId))
                            }
                        } else
                            binding?.let {
                                // A picked file whose name is not a backup gets an on-screen
                                // message in the conversation view and no import.
                                AutoReplyConstraintLayout.showMessage(
                                    it.conversationView,
                                    getString(R.string.err_invalid_backup_file),

                                    false, 0, 254)

                            }
                    }
                }
            }
        } catch (th: Throwable) {
            throw th
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Built in onCreate, so one instance lives as long as the fragment instance, across view
        // recreations.
        adapter = BackCallback(0, clickListener)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes this fragment as the PermissionResultListener whose onGranted and onDenied
        // follow.
        CursorUtil.handlePermissionResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Nothing is done on grant here; the list is filled again by refreshFiles or the next
     * initViews.
     */
    override fun onGranted(requestCode: Int, perms: ArrayList<String>) {
    }

    override fun onDenied(perms: MutableList<String>) {

        // The settings dialog appears only when shouldShowRationale reports true for the denied
        // permissions; otherwise a denial shows nothing here.
        if (CursorUtil.shouldShowRationale(this, perms)) {
            // context!! throws if the fragment is no longer attached.
            val context = context!!

            // TextUtils.isEmpty(null) is true, so each of these four values is always the string
            // resource and never null.
            val rationaleTitle = if (TextUtils.isEmpty(null))
                context.getString(R.string.permission_required)
            else
                null

            val rationaleMessage =if (TextUtils.isEmpty(null))
                context.getString(R.string.permission_denied_message)
            else
                null

            val settingsButtonText = if (TextUtils.isEmpty(null))
                context.getString(android.R.string.ok)
            else
                null

            val deniedCloseButtonText = if (TextUtils.isEmpty(null))
                context.getString(android.R.string.cancel)
            else
                null


            // The final argument is the dialog's own code and differs from this fragment's 2000.
            PermissionDialog(
                this,

                rationaleTitle,

                rationaleMessage,

                settingsButtonText,

                deniedCloseButtonText,
                16061)

                .show()
        }


    }

}
