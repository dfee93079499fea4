package com.torletor.platform.cms.constructor.core.stores

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import kotlinx.coroutines.flow.Flow

/**
 * Read-side contract of shared runtime widget store.
 */
interface CmsConstructorWidgetsReader {
    /**
     * Returns the current widget store entry for [id].
     */
    fun get(id: CmsWidgetInstanceId): CmsWidgetStoreEntry?

    /**
     * Stream updates for widget [id].
     */
    fun stream(widgetInstanceId: CmsWidgetInstanceId): Flow<CmsWidgetStoreEntry?>
}
