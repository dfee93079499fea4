/*
 * Carries the host's objects into the links widget as a constructor-backed
 * CmsLinksWidgetDependencies, which can be passed to CmsLinksWidgetContainer's factory.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.widgets.links.analytics.CmsLinksWidgetAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

internal class CmsLinksWidgetDependenciesImpl(
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    val cmsWidgetPayloadSource: CmsWidgetPayloadSource,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val togglesRepository: TogglesRepository,
    override val widgetAnalytics: CmsLinksWidgetAnalytics,
) : CmsLinksWidgetDependencies
