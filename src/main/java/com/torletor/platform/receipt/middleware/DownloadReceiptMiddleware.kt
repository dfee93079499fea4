/*
 * Turns receipt download effects into result effects. The middleware keeps only the two
 * download-start effects. For each one it either draws the received image bytes into a one-page
 * PDF saved to Downloads, or queues a system download of a URL. Both paths read the first emitted
 * state to build the file name from the order date and the receipt type. Every handled effect
 * shows a snackbar and emits a success or Error effect, and because of mapLatest a newer start
 * effect cancels the one still running.
 */
package com.torletor.platform.receipt.middleware

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receipt.mvi.ReceiptEffect
import com.torletor.kmp.receipt.mvi.ReceiptState
import com.torletor.platform.ReceiptGlobalSnackbar
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.common.utils.getTitleByReceiptType
import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receipt.mapper.toPlatform
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * Returns a function from the effect and state flows to a flow of result effects. Each start
 * effect that is not cancelled yields exactly one result. The file work runs on the IO dispatcher,
 * and the rest of the chain runs on the default dispatcher.
 */
fun downloadReceiptMiddleware(
    dispatchers: AppDispatchers,
    context: Context,
    globalSnackbarNotificator: GlobalSnackbarNotificator,
    cartErrorTextFormatter: CartErrorTextFormatter,
    logger: LentaLogger,
): (Flow<ReceiptEffect>, Flow<ReceiptState>) -> Flow<ReceiptEffect> = { effects, states ->
    effects
        .filter { it is ReceiptEffect.Download.StartNativeSave || it is ReceiptEffect.Download.StartFromUrl }
        .mapLatest { effect ->
            try {
                // The filter above lets only the two start effects through, so the else branch is
                // reached only if that filter and these branches disagree. It then throws into the
                // catch below like any other failure.
                when (effect) {
                    is ReceiptEffect.Download.StartNativeSave -> {
                        downloadNativeSave(effect, states, context, dispatchers)
                        // The snackbar is shown only after the PDF has been written, because any
                        // exception while writing jumps straight to the catch.
                        globalSnackbarNotificator.showSnackbar(ReceiptGlobalSnackbar.ReceiptDownloaded)
                        ReceiptEffect.Download.SuccessNativeSave
                    }

                    is ReceiptEffect.Download.StartFromUrl -> {
                        // Success here means the request was handed to DownloadManager, not that
                        // the file has arrived. The system notification reports completion.
                        downloadFromUrl(effect, states, context, dispatchers)
                        globalSnackbarNotificator.showSnackbar(ReceiptGlobalSnackbar.ReceiptWebDownloadStarted)
                        ReceiptEffect.Download.SuccessWebDownloadQueued
                    }

                    else -> error("Unexpected download effect: $effect")
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation, including mapLatest dropping this run for a newer
                // effect, is not reported to the user or logged as a download error.
                throw e
            } catch (e: Throwable) {
                // Any other failure from either path ends up here: the user gets a snackbar, the error
                // is logged, and an Error effect carries the message, or an empty string when
                // there is none.
                globalSnackbarNotificator.showSnackbar(
                    ReceiptGlobalSnackbar.ErrorMessageFromServer(cartErrorTextFormatter.getSnackbarErrorText(e))
                )
                logger.logError(throwable = e, owningTeam = ErrorOwningTeam.CH)
                ReceiptEffect.Download.Error(e.message.orEmpty())
            }
        }
        .flowOn(dispatchers.default)
}

/**
 * Fails with an error when the bytes do not decode to a bitmap. Otherwise it builds the file name
 * inputs from the state and saves the PDF, all on the IO dispatcher.
 */
private suspend fun downloadNativeSave(
    effect: ReceiptEffect.Download.StartNativeSave,
    states: Flow<ReceiptState>,
    context: Context,
    dispatchers: AppDispatchers,
) {
    withContext(dispatchers.io) {
        val bitmap = BitmapFactory.decodeByteArray(
            effect.imageBytes,
            0,
            effect.imageBytes.size
        ) ?: error("There is no receipt bitmap for downloading")
        // first() takes the current state value. If the state flow never emits, this suspends
        // until the run is cancelled.
        val currentState = states.first()
        val orderCreatedDate = currentState.orderCreatedDate
        val receiptType = currentState.receiptType.toPlatform()
        downloadReceipt(context, bitmap, orderCreatedDate, receiptType)
    }
}

/**
 * Validates the URL, builds a DownloadManager request with a notification, MIME type, headers and
 * destination, and enqueues it.
 */
private suspend fun downloadFromUrl(
    effect: ReceiptEffect.Download.StartFromUrl,
    states: Flow<ReceiptState>,
    context: Context,
    dispatchers: AppDispatchers,
) {
    withContext(dispatchers.io) {
        val uri = Uri.parse(effect.url)
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        // The scheme is compared case-insensitively, so "HTTPS" passes. A "file" URL or a URL with
        // no scheme (null) throws IllegalArgumentException, which the middleware turns into an
        // Error effect.
        require(scheme == "http" || scheme == "https") { "Unsupported URL scheme for download: $scheme" }

        val currentState = states.first()
        val orderCreatedDate = currentState.orderCreatedDate
        val receiptType = currentState.receiptType.toPlatform()
        val fileName = getReceiptFileName(context, orderCreatedDate, receiptType)

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Flushing writes pending web view cookies to storage before they are read for the request
        // below.
        CookieManager.getInstance().flush()
        val request = DownloadManager.Request(uri)
            .setTitle(context.getString(R.string.lp_cart_orders_receipt_download_notification_title))
            .setDescription(context.getString(R.string.lp_cart_orders_receipt_download_notification_description))
            .setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        // Precedence is the effect's MIME type if it is not blank, then the platform lookup for
        // the pdf extension, then the literal PDF type.
        val mimeType = effect.mimeType?.takeIf { it.isNotBlank() }
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
            ?: "application/pdf"
        request.setMimeType(mimeType)

        effect.userAgent?.takeIf { it.isNotBlank() }?.let { userAgent ->
            request.addRequestHeader("User-Agent", userAgent)
        }

        // Session cookies of the web view are passed on so the download is authorized
        CookieManager.getInstance().getCookie(effect.url)?.takeIf { it.isNotBlank() }?.let { cookies ->
            request.addRequestHeader("Cookie", cookies)
        }

        // Falls back to the app-specific directory when the public one is not available
        try {
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName
            )
        } catch (exception: Exception) {
            request.setDestinationInExternalFilesDir(
                context,
                Environment.DIRECTORY_DOWNLOADS,
                fileName
            )
        }
        // The returned download id is not kept, so progress is not tracked here.
        downloadManager.enqueue(request)
    }
}

/**
 * Draws the bitmap onto a single PDF page of the same pixel size and writes it to Downloads. The
 * document is closed and the bitmap recycled on every path, so the caller's bitmap is unusable
 * after this call.
 */
private fun downloadReceipt(
    context: Context,
    bitmap: Bitmap,
    orderCreatedDate: String,
    receiptType: ReceiptType,
) {
    val pdfDocument = PdfDocument()
    val pageInfo = PdfDocument.PageInfo.Builder(
        bitmap.width,
        bitmap.height,
        1
    ).create()
    val page = pdfDocument.startPage(pageInfo)
    page.canvas.drawBitmap(bitmap, 0f, 0f, null)
    pdfDocument.finishPage(page)

    val fileName = getReceiptFileName(context, orderCreatedDate, receiptType)

    val outputStream = try {
        // On Android 10 and later the file is inserted into the MediaStore Downloads collection
        // under the Downloads relative path. Older versions write straight to the public Downloads
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            contentValues.put(
                MediaStore.Downloads.MIME_TYPE,
                "application/pdf"
            )
            contentValues.put(
                MediaStore.Downloads.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS
            )
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let { resolver.openOutputStream(it) }
        } else {
            val downloadsPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).toString()
            FileOutputStream(File(downloadsPath, fileName))
        }
    } catch (e: Throwable) {
        // Opening the stream failed, so the finally below is never reached; the document and
        // bitmap are released here before rethrowing.
        pdfDocument.close()
        bitmap.recycle()
        throw e
    }
    // use closes the stream even when writeTo throws, and the inner finally releases the document
    // and bitmap.
    outputStream.use {
        try {
            pdfDocument.writeTo(it)
        } finally {
            pdfDocument.close()
            bitmap.recycle()
        }
    }
}

/**
 * Joins the localized title for the receipt type, an underscore, the order date with every
 * whitespace character and colon replaced by "_", and ".pdf". For example, title "T" and date "a
 * b:c" give "T_a_b_c.pdf".
 */
internal fun getReceiptFileName(
    context: Context,
    orderCreatedDate: String,
    receiptType: ReceiptType,
): String =
    context.getString(receiptType.getTitleByReceiptType())
        .plus(
            "_${orderCreatedDate.replace(Pattern.compile("[\\s:]").toRegex(), "_")}"
        ).plus(".pdf")
