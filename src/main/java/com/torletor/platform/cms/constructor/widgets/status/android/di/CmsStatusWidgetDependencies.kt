package com.torletor.platform.cms.constructor.widgets.status.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader

/**
 * Everything the host must supply to build the status widget component.
 */
interface CmsStatusWidgetDependencies : Dependencies {

    /**
     * Dispatchers which allow you to switch between coroutine execution context
     */
    val dispatchers: AppDispatchers

    /**
     * Logger for app
     */
    val logger: LentaLogger

    /**
     * Reader for the constructor's widgets.
     */
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
}
