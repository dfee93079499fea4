/*
 * Gets a content URI string for an order's QR code, keeping each download as an SVG file in a "qr"
 * folder under the app's external files directory. A file already on disk is reused, so the
 * network is called at most once per order id while the file remains. The file is exposed through
 * FileProvider with the authority "<packageName>.provider". Any failure along the way yields null
 * instead of an exception.
 */
package com.torletor.platform.cart.android

import android.content.Context
import androidx.core.content.FileProvider
import com.torletor.platform.cart.FetcherQrCodeUrlRepository
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.OrderApi
import org.openapitools.client.infrastructure.ApiOptions

class FetcherQrCodeUrlRepositoryImpl(
    private val context: Context,
    private val orderApi: OrderApi
) : FetcherQrCodeUrlRepository {

    override suspend fun getQrCodeUri(orderId: String): String? = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                val qrDir = File(context.getExternalFilesDir(null), "qr")
                // The folder is created before the file path is used, so the first download can
                // write into it.
                if (!qrDir.exists()) qrDir.mkdirs()
                val file = File(qrDir, "qr_$orderId.svg")
                // A file found here counts as a cache hit and is returned without checking its
                // contents.
                if (file.exists()) return@withContext file

                val response = orderApi.orderQrCode(orderId, ApiOptions("CH"))
                if (response.raw().isSuccessful) {
                    response.body()?.let { body ->
                        try {
                            body.source().inputStream().use { input ->
                                file.outputStream().use { output ->
                                    val buffer = ByteArray(8 * 1024)
                                    var read: Int
                                    // The also block stores the count before the comparison, and
                                    // read returns -1 at end of stream.
                                    while (input.read(buffer).also { read = it } != -1) {
                                        output.write(buffer, 0, read)
                                    }
                                }
                            }
                            return@withContext file
                        } catch (e: IOException) {
                            // Drop a partially written file so it is not served from the cache later
                            runCatching { file.delete() }
                        }
                    }
                }
                // Reached when the HTTP status is not successful, the body is null, or copying
                // failed with an IOException.
                null
            }
        }.map { file ->
            file?.let {
                // Any exception from getUriForFile, such as a path outside the provider's
                // configured roots, becomes null here.
                runCatching {
                    FileProvider.getUriForFile(context, "${context.packageName}.provider", it).toString()
                }.getOrNull()
            }
        }.getOrNull()
    }
}
