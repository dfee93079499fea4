/*
 * Declares what the header widget needs from its host: dispatchers, a logger and a reader of
 * constructor widgets.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader

interface CmsHeaderWidgetDependencies : Dependencies {
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
}
