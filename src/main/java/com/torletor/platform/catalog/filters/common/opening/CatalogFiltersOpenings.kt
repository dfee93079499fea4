package com.torletor.platform.catalog.filters.common.opening

import com.torletor.kmp.catalog.filters.CatalogFiltersFeature
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesConfig

/** Фичи экрана фильтров каталога с подсчётом ссылок. */
class CatalogFiltersOpenings(
    private val openFeature: () -> CatalogFiltersFeature,
) {
    private val lock = Any()
    private val entries = LinkedHashMap<String, Entry>()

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

    private class Entry(val feature: CatalogFiltersFeature) {
        var refs = 1
        var allValuesConfig: AllValuesConfig? = null
    }
}
