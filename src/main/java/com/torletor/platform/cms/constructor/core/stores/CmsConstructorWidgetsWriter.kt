/*
 * Declares the write operations of the shared widget store. The default put routes into putEntry,
 * and the other methods cover errors, staleness, loading resets and removal.
 */
package com.torletor.platform.cms.constructor.core.stores

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.widgetType

/**
 * Write-side contract of shared runtime widget store.
 */
interface CmsConstructorWidgetsWriter {
    /**
     * Wraps the widget in a Content entry whose widgetType comes from the top-level widgetType
     * mapping and whose isStale is false, so every put stores a non-stale entry.
     */
    fun put(id: CmsWidgetInstanceId, widget: CmsConstructorWidget) {
        putEntry(
            id = id,
            entry = CmsWidgetStoreEntry.Content(
                contentWidget = widget,
                widgetType = widgetType(widget),
                isStale = false
            )
        )
    }


    /**
     * This is the one abstract write that put relies on, so custom entry states go through here
     * directly.
     */
    fun putEntry(id: CmsWidgetInstanceId, entry: CmsWidgetStoreEntry)

    fun putError(id: CmsWidgetInstanceId, cause: BaseError)

    /**
     * Marks widget as stale.
     */
    fun markStale(id: CmsWidgetInstanceId)

    /**
     * Resets widget to loading state.
     */
    fun resetToLoading(id: CmsWidgetInstanceId)

    /**
     * Accepts any Collection, so a Set, such as the one returned by the page index's
     * unregisterPage, can be passed without conversion.
     */
    fun clear(ids: Collection<CmsWidgetInstanceId>)

    fun clearAll()
}
