/*
 * Declares a store of page structure entries keyed by CmsPageQuery, with a default helper that
 * wraps a bare structure as a Content entry.
 */
package com.torletor.platform.cms.constructor.core.stores

import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructure
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry
import com.torletor.platform.cms.constructor.core.models.structure.CmsStructureStatus

/**
 * [CmsConstructorStructureStore] holds the structure for a given page query.
 */
interface CmsConstructorStructureStore {
    /**
     * The result is nullable, so callers must handle a query with no entry.
     */
    fun get(query: CmsPageQuery): CmsConstructorStructureEntry?
    fun set(query: CmsPageQuery, entry: CmsConstructorStructureEntry)
    fun clear(query: CmsPageQuery)
    fun clearAll()

    /**
     * Builds an entry with CmsStructureStatus.Content and delegates to set, so an implementation
     * gets this method by supplying set alone.
     */
    fun setContent(query: CmsPageQuery, structure: CmsConstructorStructure) {
        set(
            query = query,
            entry = CmsConstructorStructureEntry(
                status = CmsStructureStatus.Content,
                structure = structure
            )
        )
    }

    /**
     * Marks query as invalidated (stale).
     */
    fun invalidate(query: CmsPageQuery)
}
