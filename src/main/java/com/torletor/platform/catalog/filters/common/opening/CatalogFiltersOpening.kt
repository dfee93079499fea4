/*
 * Handle for one reference to a shared filters feature; onRelease takes id to drop that reference.
 */
package com.torletor.platform.catalog.filters.common.opening

import com.torletor.kmp.catalog.filters.CatalogFiltersFeature

/**
 * Открытие [com.torletor.kmp.catalog.filters.CatalogFiltersFeature] под ключом [id].
 */
class CatalogFiltersOpening internal constructor(
    val id: String,
    val feature: CatalogFiltersFeature,
    internal val onRelease: (String) -> Unit,
) {
    /**
     * Flag kept per handle, apart from the shared reference count.
     */
    internal var released = false
}
