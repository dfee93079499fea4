/*
 * Declares a suspending reload of one widget, addressed by a default route and instance id. It
 * applies a caller-supplied transform to a CmsConstructorWidget and reports only success or a
 * BaseError.
 */
package com.torletor.platform.cms.constructor.core.repository

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.netcliententity.NetworkResult

interface CmsWidgetReloader {

    suspend fun reloadWidget(
        route: CmsDefaultRoute,
        widgetInstanceId: CmsWidgetInstanceId,
        transform: (CmsConstructorWidget) -> CmsConstructorWidget
    ): NetworkResult<Unit, BaseError>
}
