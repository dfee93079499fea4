/*
 * Keeps the app up to date. APK builds download a fixed APK URL through the system DownloadManager
 * and install it, while store builds open a store page. The download id saved in preferences is
 * the shared state that links enqueueing, status checks, installing and removal. Download progress
 * is published through a StateFlow: updateStatus checks it once, including at construction, and
 * loadingApkStatus polls it until it leaves LOADING.
 */
package com.torletor.platform.inappupdate.soft

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.torletor.platform.entity.StoreType
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.store.navigation.ToStoreNavigation
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdaterLenta(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val prefs: PreferencesApi,
    private val storeType: StoreType,
    private val toStoreNavigation: ToStoreNavigation
) {

    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Takes the last URL path segment, "latest.apk", as the file name for both possible
     * destinations.
     */
    private val downloadedApk = "https://static.example/builds/android/app/latest.apk".split("/").last()

    /**
     * The init block sets a destination on this builder, so request ends up being this same
     * object.
     */
    private val requestBuilder: DownloadManager.Request =
        DownloadManager.Request(Uri.parse("https://static.example/builds/android/app/latest.apk"))
            .setTitle("Загрузка новой версии Acme")
            .setDescription("Идет загрузка...")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

    private val request: DownloadManager.Request
    /**
     * Must name the same location the request downloads to, because updateStatus uses
     * file.exists() to confirm a finished download.
     */
    private val file: File


    private val _statusFlow: MutableStateFlow<Status> = MutableStateFlow(Status.NONE)
    val statusFlow: StateFlow<Status> = _statusFlow.asStateFlow()

    init {
        // Fall back to the app's own downloads dir when the public one is unavailable
        val pairingF = try {
            // If this call throws, the catch branch targets the app-specific downloads dir
            // instead, and file follows it so the request and file agree.
            requestBuilder.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                downloadedApk
            )
            requestBuilder to File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                downloadedApk
            )
        } catch (e: Exception) {
            requestBuilder.setDestinationInExternalFilesDir(
                context,
                Environment.DIRECTORY_DOWNLOADS,
                downloadedApk
            )
            requestBuilder to File(
                context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.cacheDir,
                downloadedApk
            )
        }
        request = pairingF.first
        file = pairingF.second
        // Runs last because updateStatus reads file, which must already be assigned.
        updateStatus()
    }

    fun downloadNewVersion(link: String?) {
        if (storeType == StoreType.APK) {
            // The new id replaces any earlier one in prefs, and every other method works only with
            // the latest id.
            val downloadID = downloadManager.enqueue(request)
            prefs.idLastDownloadApkFile = downloadID
        } else {
            // A null or empty link falls through to the generic store screen.
            link.takeIf { !it.isNullOrEmpty() }?.let {
                toStoreNavigation.navigateToStoreUseUrl(it)
            } ?: toStoreNavigation.navigateToStore()
        }
    }

    fun installApkIfExists() {
        val idLastDownloadApkFile = prefs.idLastDownloadApkFile
        // DownloadManager gives no URI unless this id's download finished successfully, so the
        // installer opens only for a completed download.
        val rawDownloadedFileUri = downloadManager.getUriForDownloadedFile(idLastDownloadApkFile) ?: return
        val rawDownloadedFileMime = downloadManager.getMimeTypeForDownloadedFile(idLastDownloadApkFile)
        val installIntent = Intent(Intent.ACTION_VIEW)
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets startActivity work when context is not an Activity.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val useProvider = "file" == rawDownloadedFileUri.scheme

        val fileUri: Uri? = if (useProvider) {

            require(rawDownloadedFileUri.scheme == "file") { "Uri lacks 'file' scheme: $rawDownloadedFileUri" }
            val path = requireNotNull(rawDownloadedFileUri.path) { "Uri path is null: $rawDownloadedFileUri" }
            val file = File(path)
            FileProvider.getUriForFile(
                context,
                "com.torletor.platform.inappupdate.provider",
                file
            )
        } else {
            rawDownloadedFileUri
        }
        installIntent.setDataAndType(
            fileUri,
            rawDownloadedFileMime
        )

        context.startActivity(installIntent)
    }

    /**
     * Queries the download once a second on the IO dispatcher and stops at the first status other
     * than LOADING. If no row is found, for example after removeLastDownload resets the id to 0,
     * the status becomes CANCELED and the loop ends.
     */
    fun loadingApkStatus() {
        coroutineScope.launch(Dispatchers.IO) {
            var status = Status.LOADING
            delay(1000)
            while (true) {
                val query = DownloadManager.Query().setFilterById(prefs.idLastDownloadApkFile)
                val cursor: Cursor = downloadManager.query(query)
                status = if (cursor.moveToFirst()) {
                    when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> Status.LOADING
                        DownloadManager.STATUS_SUCCESSFUL -> Status.APK_EXIST
                        DownloadManager.STATUS_FAILED -> Status.CANCELED
                        else -> Status.NONE
                    }
                } else {
                    Status.CANCELED
                }
                _statusFlow.update { status }
                cursor.close()
                if (statusFlow.value != Status.LOADING) {
                    break
                }
                delay(1000)
            }
        }
    }

    fun removeLastDownload() {
        try {
            // Errors from remove are ignored. The finally block always clears the id, so
            // updateStatus skips the lookup afterwards.
            downloadManager.remove(prefs.idLastDownloadApkFile)
        } catch (e: Exception) {

        } finally {
            prefs.idLastDownloadApkFile = 0
        }
    }

    fun updateStatus() {
        // An id of 0 or less means no download is recorded, and the flow keeps its current value.
        if (prefs.idLastDownloadApkFile > 0) {
            val query = DownloadManager.Query().setFilterById(prefs.idLastDownloadApkFile)
            val cursor: Cursor = downloadManager.query(query)
            if (cursor.moveToFirst()) {
                val status = when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> Status.LOADING
                    DownloadManager.STATUS_SUCCESSFUL -> Status.APK_EXIST
                    DownloadManager.STATUS_FAILED -> Status.CANCELED
                    else -> Status.NONE
                }
                // A finished download whose file is gone counts as no download
                val finalStatus = if (status == Status.APK_EXIST && !file.exists()) {
                    Status.NONE
                } else {
                    status
                }
                // The flow is updated in a launched coroutine, so right after construction
                // statusFlow may still read NONE. If no row is found, the status is left
                // unchanged.
                coroutineScope.launch {
                    _statusFlow.update { finalStatus }
                }
            }
            cursor.close()
        }
    }

}
