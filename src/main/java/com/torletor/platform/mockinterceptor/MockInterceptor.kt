/*
 * Serves canned responses for API requests and records real JSON responses. Each request is
 * reduced to an endpoint key plus HTTP method by resolveEndpoint. When global mocking is on and
 * MockConfigRepository returns an enabled entry whose content loads, a synthetic response is built
 * and the network is skipped. In every other case the request proceeds, and a JSON response is
 * copied into ResponseCache under the same key and method.
 */
package com.torletor.platform.mockinterceptor

import kotlin.ranges.coerceIn
import kotlin.text.Charsets
import kotlin.text.Regex
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

/**
 * Перехватывает HTTP-запросы к API.
 * Если есть включённый mock для endpoint — подставляет ответ из mock-файла.
 * Иначе — пропускает запрос и кэширует JSON-ответ по endpoint и методу.
 */
class MockInterceptor(
    private val mockConfigRepository: MockConfigRepository,
    private val mockContentLoader: MockContentLoader,
    private val responseCache: ResponseCache
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath
        // The key is resolved once and reused for both the mock lookup and the cache entry, so a
        // cached response can be matched to a mock rule for the same key.
        val endpointKey = resolveEndpoint(request, path)
        val method = request.method

        // 1. Есть mock? Возвращаем содержимое mock-файла.
        if (mockConfigRepository.isGlobalMockEnabled()) {
            val mockEntry = mockConfigRepository.getMockFor(endpointKey, method)
            if (mockEntry != null && mockEntry.isEnabled) {
                // The sleep blocks the calling thread and is capped at 10 seconds, so a delayMs of
                // 15000 waits only 10000 ms.
                if (mockEntry.delayMs > 0) {
                    @Suppress("MagicNumber")
                    Thread.sleep(mockEntry.delayMs.coerceIn(0, 10_000))
                }
                val content = mockContentLoader.load(mockEntry.mockUrl)
                // Null content from the loader does not fail the call: the request falls through
                // to the real network.
                if (content != null) {
                    return buildMockResponse(request, mockEntry, content)
                }
            }
        }

        // 2. Нет mock — пропускаем запрос
        val response = chain.proceed(request)

        // 3. Кэшируем JSON-ответ
        try {
            val contentType = response.headers["Content-Type"]
            // This is a case-insensitive substring check, so a value such as "application/json;
            // charset=utf-8" also qualifies.
            if (contentType?.contains("application/json", ignoreCase = true) == true) {
                // peekBody reads at most 2 MiB without consuming the original body, so the caller
                // can still read the full response. Longer bodies are stored truncated.
                val peeked = response.peekBody(@Suppress("MagicNumber") 2L * 1024 * 1024)
                val body = peeked.string()
                responseCache.put(
                    code = response.code,
                    endpointKey = endpointKey,
                    method = method,
                    body = body
                )
            }
        } catch (e: Exception) {
            // Игнорируем ошибки кэширования
        }

        // The network response is returned as received, whether or not caching succeeded.
        return response
    }

    /**
     * The first strategy that yields a name wins. For /api/rest/ paths the name comes from the
     * query string and gets a "rest/" prefix. Otherwise it may come from the request body. As a
     * fallback, the version prefix and leading slashes are stripped. Exceptions in the first two
     * steps move on to the next one.
     */
    private fun resolveEndpoint(request: Request, encodedPath: String): String {
        // Имя метода берётся из query-строки
        if (encodedPath.startsWith("/api/rest/")) {
            try {
                request.url.query?.let { query ->
                    FIND_METHOD_REGEX.find(query)?.groupValues?.get(1)?.let { method ->
                        return "rest/$method"
                    }
                }
            } catch (e: Exception) {
                // fallback below
            }
        }

        // Имя метода берётся из тела запроса
        if (encodedPath == "") {
            try {
                val buffer = Buffer()
                // A null body leaves the buffer empty, so the search below finds nothing and the
                // fallback applies.
                request.body?.writeTo(buffer)
                FIND_METHOD_REGEX.find(buffer.readUtf8())?.groupValues?.get(1)?.let { method ->
                    return "" + method
                }
            } catch (e: Exception) {
                // fallback below
            }
        }

        return encodedPath.replaceFirst(VERSION_PREFIX_REGEX, "").trimStart('/')
    }

    private fun buildMockResponse(
        request: Request,
        mockEntry: MockEntry,
        content: String
    ): Response {
        // The base type has no charset, so this yields "application/json; charset=utf-8".
        val mediaType = JSON_MEDIA_TYPE
            .let { mt ->
                if (mt.charset() == null) {
                    "$mt; charset=utf-8".toMediaTypeOrNull()
                } else {
                    mt
                }
            }

        val buffer = Buffer().apply {
            writeString(content, mediaType?.charset() ?: Charsets.UTF_8)
        }
        // The content length is the encoded byte count, not the string's character count.
        val body = buffer.asResponseBody(
            contentType = mediaType,
            contentLength = buffer.size
        )

        // The X-Mock-Intercepted header and the "Mocked" message let callers tell this synthetic
        // response from a real one.
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(mockEntry.httpCode)
            .message("Mocked")
            .body(body)
            .addHeader("Content-Type", "application/json")
            .addHeader("X-Mock-Intercepted", "true")
            .build()
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json".toMediaType()
        private val VERSION_PREFIX_REGEX = Regex("")
        private val FIND_METHOD_REGEX = Regex("")
    }
}
