/*
 * Loads an image from a URI string with Coil and turns it into a software bitmap. It then
 * re-encodes the bitmap as a Base64 JPEG no larger than maxBytes. It returns null on any load,
 * decode or size failure, but lets coroutine cancellation propagate.
 */
package lansatec.addpet.middleware

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import androidx.core.graphics.drawable.toBitmapOrNull
import coil.Coil
import coil.request.ImageRequest
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun preparePetPhoto(context: Context, photoId: String, maxBytes: Int): String? {
    val result = try {
        Coil.imageLoader(context).execute(
            ImageRequest.Builder(context)
                .data(Uri.parse(photoId))
                .allowHardware(false)
                .build()
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not swallowed by the generic Exception catch below.
        throw e
    } catch (e: Exception) {
        return null
    }
    return try {
        val drawable = result.drawable ?: return null
        val bitmap = drawable.toBitmapOrNull() ?: return null
        // Lower the JPEG quality step by step until the encoded image fits into maxBytes
        for (quality in 90 downTo 10 step 10) {
            // Checks for cancellation before each encoding attempt, since compress is blocking
            // work.
            currentCoroutineContext().ensureActive()
            val out = ByteArrayOutputStream()
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) continue
            val bytes = out.toByteArray()
            // Example: with maxBytes 200000, quality 90 gives 250000 bytes and quality 80 gives
            // 180000 bytes, so the quality 80 result is returned.
            if (bytes.size <= maxBytes) return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
        // Reached when even quality 10 is too large or every compress call failed.
        null
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
