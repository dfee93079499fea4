package com.torletor.platform.cms.constructor.core.repository

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute

interface CmsWidgetReloader {

    /**
     * refreshAction suspends, so it can only be invoked from a coroutine.
     */
    suspend fun reloadWidget(
        defaultRoute: CmsDefaultRoute,
        widgetId: CmsWidgetInstanceId,
        refreshAction: suspend () -> Unit
    )
}
