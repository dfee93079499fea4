/*
 * Turns a mock content reference into a response body. Inline JSON is returned as is, an
 * http/https URL is fetched synchronously with 5-second connect and read timeouts, and anything
 * else yields null. Both inline and fetched results go into one cache capped at 50 entries, and
 * prefetch just calls load for URLs to fill that cache.
 */
package ru.talrolor.mock

import android.util.Log
import com.torletor.platform.mockinterceptor.MockContentLoader
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Реализация [MockContentLoader].
 *
 * Поддерживает прямой JSON (возвращается как есть) и внешние URL (http/https)
 * с загрузкой по требованию. Схемы, отличные от http/https, отклоняются.
 *
 * Содержит внутренний кэш для ускорения повторных запросов и внутренний
 * [OkHttpClient] для загрузки.
 */
class MockContentLoaderImpl : MockContentLoader {

    private val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .build()

    /**
     * Keeps insertion order, so keys.first() in putCache is the oldest inserted key. All access
     * synchronizes on this map.
     */
    private val cache = LinkedHashMap<String, String>()

    override fun load(url: String): String? {
        // The trimmed string is the cache key, so " {…}" and "{…}" share one entry.
        val trimmed = url.trim()

        // Кэш: быстрое возвращение
        synchronized(cache) {
            cache[trimmed]?.let { return it }
        }

        // Inline JSON is recognised only by its first character.
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            putCache(trimmed, trimmed)
            return trimmed
        }

        // Безопасность: только http/https
        if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://")) {
            Log.w("MockContentLoader", "Некорректная схема URL мока, допускаются только http/https: $trimmed")
            return null
        }

        // The map lock is released before the network call. Two threads missing the same key both
        // fetch it, and the call blocks the caller's thread.
        Log.w("MockContentLoader", "Не кэшируем URL мока, выполняется синхронная HTTP-загрузка: $trimmed")
        return try {
            val request = Request.Builder()
                .url(trimmed)
                .method("GET", null)
                .build()

            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.w("MockContentLoader", "Ошибка загрузки контента мока: ${response.code} для $trimmed")
                    // Non-2xx responses are not cached, so the next call fetches again.
                    return null
                }
                response.body?.string()?.also { content ->
                    putCache(trimmed, content)
                }
            }
        } catch (e: Exception) {
            // This also catches the exception Request.Builder.url throws for a malformed URL.
            Log.w("MockContentLoader", "Не удалось загрузить контент мока из $trimmed", e)
            null
        }
    }

    override fun prefetch(url: String) {
        val trimmed = url.trim()
        // load trims again itself, so passing the untrimmed url is enough.
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) return // не нужно загружать

        load(url)
    }

    private fun putCache(key: String, value: String) {
        synchronized(cache) {
            // Evicting before insertion caps the map at 50. At full size, overwriting an existing
            // key still evicts the oldest entry, leaving 49.
            if (cache.size >= 50) {
                val firstKey = cache.keys.first()
                cache.remove(firstKey)
            }
            cache[key] = value
        }
    }
}
