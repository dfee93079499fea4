/*
 * Implements the header widget's dependencies by passing constructor arguments straight through as
 * properties.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader

internal class CmsHeaderWidgetDependenciesImpl(
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    private val cmsWidgetPayloadSource: CmsWidgetPayloadSource,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
) : CmsHeaderWidgetDependencies
