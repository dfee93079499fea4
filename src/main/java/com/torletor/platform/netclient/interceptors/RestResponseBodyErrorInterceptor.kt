/*
 * Checks successful responses whose path contains the REST prefix. It decodes a peeked copy of the
 * body as BackResponse and passes it to HeadBodyChecker with the request's RequestSessionEpoch
 * tag. Peeking copies bytes, so the real body stays readable downstream. Bodies that fail to
 * decode pass through. Other failures close the response and are rethrown, with non-IOException
 * errors wrapped in ResponseParseException.
 */
package com.torletor.platform.netclient.interceptors

import com.lansatec.core.error.errors.ResponseParseException
import com.torletor.platform.netclient.RequestSessionEpoch
import com.torletor.platform.netclient.SessionInvalidationRequester
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RestResponseBodyErrorInterceptor(requester: SessionInvalidationRequester) : Interceptor {

    /**
     * Tolerant decoding: unknown keys are ignored, and invalid or null values for properties with
     * defaults fall back to those defaults instead of failing.
     */
    private val json: Json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
        encodeDefaults = true
    }

    private val headBodyChecker = HeadBodyChecker(requester)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val endpoint = request.url.encodedPath
        // A substring match, so a path such as /v2/api/rest/items is inspected too.
        if (!endpoint.contains(REST)) return response
        // Non-2xx responses are returned without inspection.
        if (!response.isSuccessful) return response
        // Only the first 1 MiB of the body is inspected.
        response.peekBody(1_048_576L).byteStream().use { inputStream ->
            try {
                // A body longer than the peek limit is truncated and usually fails to decode,
                // which is then treated as not an envelope.
                val backResponse = json.decodeFromStream<BackResponse>(inputStream)
                headBodyChecker.check(
                    response = backResponse,
                    epoch = response.request.tag(RequestSessionEpoch::class.java),
                )
            } catch (e: SerializationException) {
                // Body is not a REST envelope: pass the response through untouched.
            } catch (e: Throwable) {
                // The caller never receives this response, so it is closed here to release the
                // connection.
                response.close()
                if (e is IOException) {
                    throw e
                } else {
                    throw ResponseParseException(e)
                }
            }
        }
        return response
    }

    internal companion object {
        const val REST = "/api/rest"
    }
}
