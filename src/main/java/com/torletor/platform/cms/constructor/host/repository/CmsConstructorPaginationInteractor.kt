package com.torletor.platform.cms.constructor.host.repository

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.OffsetLimit

/**
 * Loads the next page for a widget instance.
 */
interface CmsConstructorPaginationInteractor {
    /**
     * This returns Unit, so the caller gets no page data or error back from this call.
     */
    suspend fun nextPage(
        widgetInstanceId: CmsWidgetInstanceId,
        offsetLimit: OffsetLimit,
    )
}
