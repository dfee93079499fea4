/*
 * Stores mock entries as one JSON string in SharedPreferences, along with a global on/off flag,
 * and builds the list of mockable endpoints from Retrofit annotations. Every read of the entries
 * goes through getEntriesInternal, which returns the cached list or parses the stored JSON. Every
 * change copies that list, edits the copy and passes it to saveEntries, which replaces the cache
 * and writes the JSON back. Reads run under the read lock and changes under the write lock, so one
 * read-modify-write of the list never interleaves with another. The preference listener clears a
 * cached value whenever its key changes, so the next read parses storage again.
 */
package ru.talrolor.mock

import android.content.SharedPreferences
import android.util.Log
import com.torletor.platform.mockinterceptor.ApiEndpointInfo
import com.torletor.platform.mockinterceptor.ApiEndpointRegistry
import com.torletor.platform.mockinterceptor.MockConfigRepository
import com.torletor.platform.mockinterceptor.MockEntry
import com.torletor.platform.mockinterceptor.PathMatcher
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Реализация [MockConfigRepository] на SharedPreferences.
 *
 * Хранит список [MockEntry] в JSON-формате под ключом "mock_entries".
 * Thread-safe за счёт использования ReentrantReadWriteLock: операции чтения не
 * блокируют друг друга, запись полностью эксклюзивная.
 *
 * Кэширует десериализованный список записей в volatile-поле, чтобы не
 * парсить JSON при повторных чтениях без изменений.
 *
 * Регистрирует [SharedPreferences.OnSharedPreferenceChangeListener] для
 * инвалидации кэша при изменении данных.
 */
class MockConfigRepositoryImpl(
    private val prefs: SharedPreferences,
    private val apiEndpointRegistry: ApiEndpointRegistry,
) : MockConfigRepository {

    /**
     * Stored JSON with fields that MockEntry does not declare still decodes. Without this it would
     * throw, and getEntriesInternal would then report no entries at all.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val lock = ReentrantReadWriteLock()

    // ---- Кэш десериализованных данных ----
    @Volatile
    private var cachedEntries: List<MockEntry>? = null

    /**
     * Null means the next isGlobalMockEnabled call reads the preference again.
     */
    @Volatile
    private var cachedGlobalEnabled: Boolean? = null

    // Инвалидируем кэш при изменении соответствующих ключей
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            KEY_ENTRIES -> cachedEntries = null
            KEY_GLOBAL_ENABLED -> cachedGlobalEnabled = null
        }
    }

    init {
        // The listener is kept in a field, so it stays referenced for as long as this object
        // exists.
        prefs.registerOnSharedPreferenceChangeListener(prefsListener)
    }

    override fun getAllMocks(): List<MockEntry> {
        return lock.read { getEntriesInternal() }
    }

    /**
     * The first pass lets a literal path win over a template. For example, with "/users/{id}" and
     * "/users/me" both stored for GET, a request for "/users/me" returns the literal entry even if
     * the template comes first. An entry whose httpMethod is null matches any method. isEnabled is
     * not checked here.
     */
    override fun getMockFor(endpointPath: String, httpMethod: String): MockEntry? {
        return lock.read {
            val entries = getEntriesInternal()

            // Сначала ищем точное совпадение (без учёта параметров пути)
            val exactMatch = entries.find {
                (it.httpMethod == null || it.httpMethod.equals(httpMethod, ignoreCase = true)) &&
                    it.endpointPath == endpointPath
            }
            // return@read leaves the lambda with this result and skips the template pass.
            if (exactMatch != null) return@read exactMatch

            // Затем ищем совпадение по шаблону пути (поддержка {id}, {userId} и т.д.)
            entries.find {
                (it.httpMethod == null || it.httpMethod.equals(httpMethod, ignoreCase = true)) &&
                    it.endpointPath.contains('{') &&
                    PathMatcher.matches(it.endpointPath, endpointPath)
            }
        }
    }

    /**
     * Replaces or adds the entry, keyed by path and exact method, where null matches only null. A
     * replaced entry keeps its position and a new one goes to the end, and list order decides ties
     * in getMockFor.
     */
    override fun setMockForEndpoint(entry: MockEntry) {
        lock.write {
            val entries = getEntriesInternal().toMutableList()
            val index = entries.indexOfFirst {
                it.endpointPath == entry.endpointPath && it.httpMethod == entry.httpMethod
            }
            if (index >= 0) {
                entries[index] = entry
            } else {
                entries.add(entry)
            }
            saveEntries(entries)
        }
    }

    /**
     * An entry with a null method also matches, so removing GET for "/a" also removes the
     * any-method entry for "/a". The list is saved even when nothing was removed.
     */
    override fun removeMock(endpointPath: String, httpMethod: String?) {
        lock.write {
            val entries = getEntriesInternal().toMutableList()
            entries.removeAll {
                it.endpointPath == endpointPath &&
                    (it.httpMethod == httpMethod || it.httpMethod == null)
            }
            saveEntries(entries)
        }
    }

    override fun removeAllMocks() {
        lock.write {
            saveEntries(emptyList())
        }
    }

    /**
     * Only the first match changes, and a null-method entry counts as a match. When there is no
     * match, nothing is written.
     */
    override fun setMockEnabledForEndpoint(endpointPath: String, httpMethod: String?, enabled: Boolean) {
        lock.write {
            val entries = getEntriesInternal().toMutableList()
            val index = entries.indexOfFirst {
                it.endpointPath == endpointPath &&
                    (it.httpMethod == httpMethod || it.httpMethod == null)
            }
            if (index >= 0) {
                entries[index] = entries[index].copy(isEnabled = enabled)
                saveEntries(entries)
            }
        }
    }

    override fun setGlobalMockEnabled(enabled: Boolean) {
        lock.write {
            // The cache is set before apply(), so later reads see the new value at once.
            cachedGlobalEnabled = enabled
            prefs.edit().putBoolean(KEY_GLOBAL_ENABLED, enabled).apply()
        }
    }

    override fun isGlobalMockEnabled(): Boolean {
        // The flag is false when the key has never been written.
        return lock.read { cachedGlobalEnabled ?: prefs.getBoolean(KEY_GLOBAL_ENABLED, false).also { cachedGlobalEnabled = it } }
    }

    // Собирает эндпоинты из Retrofit-аннотаций зарегистрированных API-классов
    // и дополнительных эндпоинтов реестра
    override fun getAllEndpoints(): List<ApiEndpointInfo> {
        // Runs without the lock because it reads only the registry. For each declared method, the
        // first Retrofit HTTP annotation gives the method and path. Methods without one are
        // skipped.
        val registry = apiEndpointRegistry
        val endpoints = registry.apiClasses.flatMap { apiClass ->
            apiClass.declaredMethods.mapNotNull { method ->
                val (httpMethod, path) = method.annotations.firstNotNullOfOrNull { annotation ->
                    when (annotation) {
                        is GET -> "GET" to annotation.value
                        is POST -> "POST" to annotation.value
                        is PUT -> "PUT" to annotation.value
                        is DELETE -> "DELETE" to annotation.value
                        is PATCH -> "PATCH" to annotation.value
                        else -> null
                    }
                } ?: return@mapNotNull null
                ApiEndpointInfo(apiClass.simpleName, path, httpMethod, method.name)
            }
        }
        return (endpoints + registry.additionalEndpoints)
            .sortedWith(compareBy({ it.apiGroup }, { it.path }))
    }

    // --- Внутренние методы ---

    private fun getEntriesInternal(): List<MockEntry> {
        // A missing key yields an empty list that is not cached, so reads keep checking prefs
        // until the first save.
        cachedEntries?.let { return it }

        val json = prefs.getString(KEY_ENTRIES, null) ?: return emptyList()
        return try {
            val result = this.json.decodeFromString(ListSerializer(MockEntry.serializer()), json)
            cachedEntries = result
            result
        } catch (e: Exception) {
            Log.w("MockConfigRepository", "Не удалось десериализовать записи моков", e)
            emptyList()
        }
    }

    private fun saveEntries(entries: List<MockEntry>) {
        // The cache is updated first, so reads in this process get the new list without waiting
        // for apply() to finish writing.
        cachedEntries = entries
        val editor = prefs.edit()
        val json = this.json.encodeToString(
            ListSerializer(MockEntry.serializer()),
            entries,
        )
        editor.putString(KEY_ENTRIES, json).apply()
    }

    companion object {
        private const val KEY_ENTRIES = "mock_entries"
        private const val KEY_GLOBAL_ENABLED = "mock_global_enabled"
    }
}
