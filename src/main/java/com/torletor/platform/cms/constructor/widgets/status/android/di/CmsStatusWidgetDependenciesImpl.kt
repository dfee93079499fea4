/*
 * Passes the constructor's dispatchers, logger and widgets reader straight through as the status
 * widget dependency properties.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader

internal class CmsStatusWidgetDependenciesImpl(
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    private val cmsWidgetPayloadSource: CmsWidgetPayloadSource,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
) : CmsStatusWidgetDependencies
