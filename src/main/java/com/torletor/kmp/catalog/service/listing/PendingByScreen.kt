package com.torletor.kmp.catalog.service.listing

import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Хранилище ключ `screenUuid` → значение `T`. Экран получает только свою запись
 * через [pending] и удаляет её методом [consume].
 *
 * Все изменения CAS-безопасны относительно нескольких асинхронных продьюсеров.
 */
internal class PendingByScreen<T> {
    private val pending = MutableStateFlow<Map<String, T>>(emptyMap())

    /** Поток значений, лежащих под ключом [screenUuid], или null. */
    fun pending(screenUuid: String): Flow<T?> = pending.map { it[screenUuid] }

    /** Кладёт [value] под [key]. Перезаписывает существующее значение. */
    fun put(value: T, key: String) {
        // update may rerun this lambda on contention, so it builds a new map instead of changing
        // current, which can be an immutable singletonMap.
        pending.update { current ->
            if (current.isEmpty()) {
                Collections.singletonMap(key, value)
            } else {
                LinkedHashMap(current).apply { put(key, value) }
            }
        }
    }

    /** Удаляет [key] ТОЛЬКО если в хранилище лежит именно [value] (CAS-семантика). */
    fun consume(value: Any, key: String) {
        // A newer value put under key is kept, and an absent key leaves the map unchanged.
        pending.update { current ->
            if (current[key] != value) current else current - key
        }
    }
}
