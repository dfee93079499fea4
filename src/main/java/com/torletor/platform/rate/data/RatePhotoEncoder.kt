/*
 * Turns photo URIs into JPEG data URIs on the io dispatcher. Each photo is loaded through Coil's
 * shared image loader, then re-encoded to JPEG and Base64. Any failure is logged and gives an
 * empty payload, not an error.
 */
package com.torletor.platform.rate.data

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import androidx.core.graphics.drawable.toBitmapOrNull
import coil.Coil
import coil.request.ImageRequest
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class RatePhotoEncoder(
    private val context: Context,
    private val logger: LentaLogger,
    private val dispatchers: AppDispatchers,
) {
    /**
     * The output keeps the input's order and size, and a failed photo still gives the bare prefix
     * with nothing after it.
     */
    suspend fun encode(photos: List<Uri>): List<String> = withContext(dispatchers.io) {
        photos.map { uri ->
            "data:image/jpeg;base64," + imageToBase64(uri)
        }
    }

    private suspend fun imageToBase64(uri: Uri): String {
        return try {
            val request = ImageRequest.Builder(context)
                .data(uri)
                .build()

            val result = Coil.imageLoader(context).execute(request)
            val drawable = result.drawable ?: return ""
            val bitmap = drawable.toBitmapOrNull() ?: return ""

            ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                // NO_WRAP keeps line breaks out of the string, which a data URI needs.
                Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown so the coroutine stops, rather than being logged as an
            // error.
            if (exception is CancellationException) throw exception
            logger.logError(throwable = exception)
            ""
        }
    }
}
