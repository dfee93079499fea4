package com.torletor.platform.mockinterceptor

/**
 * Кэш последних ответов API.
 * При превышении лимита вытесняется самая старая запись.
 */
interface ResponseCache {
    fun put(code: Int, endpointKey: String, method: String, body: String)
    fun getAll(): Map<EndpointKey, CachedResponse>
    fun clear()
}
