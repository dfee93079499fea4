/*
 * Signs each request with a timestamp and a token derived from a salt and the URL, then logs the
 * path when the response body contains the challenge script marker; the response itself is passed
 * on unchanged.
 */
package ru.talrolor.monitoring

import com.lansatec.core.log.LentaLogger
import dagger.Lazy
import java.security.MessageDigest
import okhttp3.Interceptor
import okhttp3.Response

class QratorInterceptor(
    private val qratorSalt: String,
    private val logger: Lazy<LentaLogger>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Seconds since the Unix epoch, sent as-is in the Timestamp header so the same string can
        // be rebuilt from the request.
        val timestamp = (System.currentTimeMillis() / 1000).toInt().toString()
        val url = request.url.toUrl().toString().substringBefore('?')

        val inputForToken = "$qratorSalt$url$timestamp"
        val qratorToken = MessageDigest
            .getInstance("MD5")
            .digest(inputForToken.toByteArray())
            .joinToString("") {
                // Each byte becomes two lowercase hex digits, giving a 32-character token for the
                // 16-byte MD5 digest.
                String.format("%02x", it)
            }

        val authorizedRequest = request
            .newBuilder()
            .addHeader("App-Version", "6.104.0")
            .addHeader("Timestamp", timestamp)
            .addHeader("Qrator-Token", qratorToken)
            .build()

        val response = chain.proceed(authorizedRequest)

        // peekBody buffers the whole body without consuming it, so the caller still receives it
        // intact.
        if (response.peekBody(Long.MAX_VALUE).string().contains("__qrator/qauth.js")) {
            logger.get().logWafError(request.url.encodedPath)
        }

        return response
    }
}
