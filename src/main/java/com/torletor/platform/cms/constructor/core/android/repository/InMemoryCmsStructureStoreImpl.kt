/*
 * Holds one structure entry per page query, each inside its own MutableStateFlow, and remembers
 * the query most recently set. Flows are created lazily and never removed: clear and clearAll only
 * reset values to null, so a flow obtained earlier keeps working. invalidate republishes the
 * current entry with isInvalidated set, leaving status, structure and error unchanged.
 */
package com.torletor.platform.cms.constructor.core.android.repository

import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorStructureStore
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap

class InMemoryCmsStructureStoreImpl : CmsConstructorStructureStore {

    private val structuresMap =
        ConcurrentHashMap<CmsPageQuery, MutableStateFlow<CmsConstructorStructureEntry?>>()
    @Volatile
    private var lastQuery: CmsPageQuery? = null

    override fun get(query: CmsPageQuery): CmsConstructorStructureEntry? {
        return structuresMap[query]?.value
    }

    override fun set(query: CmsPageQuery, entry: CmsConstructorStructureEntry) {
        val state = structuresMap.getOrPut(query) { MutableStateFlow(value = null) }
        state.value = entry
        lastQuery = query
    }

    override fun clear(query: CmsPageQuery) {
        // Creates the flow if it is missing, so clearing an unseen query leaves a null-valued
        // entry in the map.
        val state = structuresMap.getOrPut(query) { MutableStateFlow(value = null) }
        state.value = null
        if (lastQuery == query) {
            lastQuery = null
        }
    }

    override fun invalidate(query: CmsPageQuery) {
        val state = structuresMap[query] ?: return
        // Nothing is stored when the query is unknown or its value is already null.
        val current = state.value ?: return
        val target = structuresMap.getOrPut(query) { MutableStateFlow(value = null) }
        target.value = CmsConstructorStructureEntry(
            status = current.status,
            structure = current.structure,
            error = current.error,
            isInvalidated = true
        )
        if (lastQuery == query) {
            lastQuery = query
        }
    }

    override fun clearAll() {
        structuresMap.values.forEach { flow ->
            flow.value = null
        }
        lastQuery = null
    }
}
