/*
 * Loads an image from a Uri through Coil's shared loader and returns it as a Base64 JPEG string.
 * It returns an empty string when there is no bitmap or an error occurs.
 */
package com.torletor.platform.profile.mydata.middleware

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import androidx.core.graphics.drawable.toBitmapOrNull
import coil.Coil
import coil.request.ImageRequest
import com.lansatec.core.log.LentaLogger
import java.io.ByteArrayOutputStream

suspend fun imageToBase64(
    data: Uri,
    context: Context,
    logger: LentaLogger
): String {
    return try {
        val loader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(data)
            .build()
        val result = loader.execute(request)
        // JPEG quality is 80, and Base64.DEFAULT wraps lines at 76 characters. use closes the
        // stream after encoding.
        result.drawable?.toBitmapOrNull()?.let { bmp ->
            ByteArrayOutputStream().use { stream ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
            }
        } ?: ""
    } catch (e: Exception) {
        // Every Exception is logged and turned into an empty string, so callers can't tell a
        // failure from a missing drawable.
        logger.logError(e)
        ""
    }
}
