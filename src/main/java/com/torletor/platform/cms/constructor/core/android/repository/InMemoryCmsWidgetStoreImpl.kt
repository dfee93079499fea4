/*
 * Stores one widget state per instance id, each in its own MutableStateFlow that stream hands to
 * observers. Writers move a widget between states: putEntry sets any entry, putError wraps an
 * error and keeps the last known widget, markStale flags content or errors as outdated, and
 * resetToLoading turns a known widget back into Loading. Flows are created lazily and kept; clear
 * and clearAll only null their values, so subscribers stay attached. Value updates run under the
 * instance monitor, which keeps read-modify-write steps from interleaving.
 */
package com.torletor.platform.cms.constructor.core.android.repository

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap

class InMemoryCmsWidgetStoreImpl : CmsConstructorWidgetsStore {

    private val widgetsMap =
        ConcurrentHashMap<CmsWidgetInstanceId, MutableStateFlow<CmsWidgetStoreEntry?>>()

    override fun get(id: CmsWidgetInstanceId): CmsWidgetStoreEntry? {
        return widgetsMap[id]?.value
    }

    /**
     * Creates the flow on first request, so a subscriber can attach before any data is written; it
     * emits null until then.
     */
    override fun stream(id: CmsWidgetInstanceId): Flow<CmsWidgetStoreEntry?> {
        return widgetsMap.getOrPut(id) { MutableStateFlow(value = null) }
    }

    override fun putEntry(id: CmsWidgetInstanceId, entry: CmsWidgetStoreEntry) {
        val state = widgetsMap.getOrPut(id) { MutableStateFlow(value = null) }
        synchronized(this) {
            state.value = entry
        }
    }

    override fun putError(id: CmsWidgetInstanceId, e: BaseError) {
        val state = widgetsMap.getOrPut(id) { MutableStateFlow(null) }
        synchronized(this) {
            // Keeps the widget from whatever entry was there, so an error after content still
            // carries its widget; isStale starts false.
            state.value = CmsWidgetStoreEntry.Error(e, state.value?.widget, false)
        }
    }

    override fun markStale(id: CmsWidgetInstanceId) {
        synchronized(this) {
            markStaleInternal(id)
        }
    }

    override fun resetToLoading(id: CmsWidgetInstanceId) {
        synchronized(this) {
            val stateFlow = widgetsMap[id] ?: return
            // Does nothing unless a previous entry with a widget exists, since Loading needs one.
            val value = stateFlow.value ?: return
            val desc = value.widget ?: return
            stateFlow.value = CmsWidgetStoreEntry.Loading(desc)
        }
    }

    override fun clear(ids: Collection<CmsWidgetInstanceId>) {
        if (ids.isEmpty()) return
        synchronized(this) {
            for (id in ids) {
                widgetsMap[id]?.value = null
            }
        }
    }

    /**
     * Expects the caller to hold the monitor. Only Content and Error can become stale, and an
     * entry that is already stale is left as it is.
     */
    private fun markStaleInternal(id: CmsWidgetInstanceId) {
        val stateFlow = widgetsMap[id] ?: return
        val current = stateFlow.value ?: return
        when (current) {
            is CmsWidgetStoreEntry.Content -> {
                if (!current.isStale) {
                    stateFlow.value = current.copy(isStale = true)
                }
            }
            is CmsWidgetStoreEntry.Error -> {
                if (!current.isStale) {
                    stateFlow.value = CmsWidgetStoreEntry.Error(current.error, current.widget, true)
                }
            }
            else -> Unit
        }
    }

    override fun clearAll() {
        synchronized(this) {
            widgetsMap.values.forEach { flow -> flow.value = null }
        }
    }
}
