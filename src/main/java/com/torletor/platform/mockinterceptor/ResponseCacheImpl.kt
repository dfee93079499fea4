/*
 * Stores the latest response for each endpoint key and method pair, holding at most 200 entries.
 */
package com.torletor.platform.mockinterceptor

import java.util.concurrent.ConcurrentHashMap

internal class ResponseCacheImpl : ResponseCache {

    private val cache = ConcurrentHashMap<EndpointKey, CachedResponse>()

    override fun put(code: Int, endpointKey: String, method: String, body: String) {
        val key = EndpointKey(endpointKey, method)
        // Вытесняем самый старый, если превысили лимит
        if (cache.size >= 200 && !cache.containsKey(key)) {
            cache.entries.minByOrNull { it.value.timestampMs }?.let {
                cache.remove(it.key)
            }
        }
        cache[key] = CachedResponse(
            body = body,
            httpCode = code,
            timestampMs = System.currentTimeMillis()
        )
    }

    /**
     * Returns a snapshot copy, which later puts do not alter.
     */
    override fun getAll(): Map<EndpointKey, CachedResponse> = cache.toMap()

    override fun clear() = cache.clear()
}
