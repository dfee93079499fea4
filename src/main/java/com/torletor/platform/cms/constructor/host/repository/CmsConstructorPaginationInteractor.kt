/*
 * Defines the contract for fetching a further page of content for one widget instance.
 */
package com.torletor.platform.cms.constructor.host.repository

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult

/**
 * Loads the next page for a widget instance.
 */
interface CmsConstructorPaginationInteractor {
    /**
     * Takes the widget instance and an offset/limit window and suspends until the page result is
     * available.
     */
    suspend fun nextPage(
        widgetInstanceId: CmsWidgetInstanceId,
        offsetLimit: OffsetLimit,
    ): PageResult
}
