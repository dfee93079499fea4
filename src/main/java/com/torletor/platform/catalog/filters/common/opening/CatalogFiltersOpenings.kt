package com.torletor.platform.catalog.filters.common.opening

import com.torletor.kmp.catalog.filters.CatalogFiltersFeature
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesConfig
import java.util.UUID

/** Фичи экрана фильтров каталога с подсчётом ссылок. */
class CatalogFiltersOpenings(
    private val openFeature: () -> CatalogFiltersFeature,
) {
    internal val lock = Any()
    internal val entries = LinkedHashMap<String, Entry>()

    /** Открывает новую фичу под новым ключом. */
    fun open(): CatalogFiltersOpening {
        val feature = openFeature()
        val key = UUID.randomUUID().toString()
        synchronized(lock) {
            entries[key] = Entry(feature)
        }
        return CatalogFiltersOpening(key, feature, ::release)
    }

    /** Забирает сохранённую конфигурацию всех значений и увеличивает счётчик ссылок. */
    fun join(key: String): JoinedAllValues? = synchronized(lock) {
        val entry = entries[key] ?: return null
        val config = entry.allValuesConfig ?: return null
        entry.allValuesConfig = null
        entry.refs += 1
        JoinedAllValues(CatalogFiltersOpening(key, entry.feature, ::release), config)
    }

    /** Уменьшает счётчик ссылок и закрывает фичу, когда ссылок не осталось. */
    private fun release(key: String) {
        val entry = synchronized(lock) {
            // An unknown or already released key is ignored.
            val entry = entries[key] ?: return
            entry.refs -= 1
            if (entry.refs > 0) return
            entries.remove(key)
            entry
        }
        // Closed outside the lock so a slow close never blocks other callers. The entry is already
        // removed, so close runs once.
        entry.feature.close()
    }

    internal class Entry(val feature: CatalogFiltersFeature) {
        var refs = 1
        var allValuesConfig: AllValuesConfig? = null
    }
}
