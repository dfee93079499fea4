/*
 * Bundles the app's router, dispatchers, logger, widget reader, toggles and banner analytics into
 * the CmsBannersWidgetDependencies that the banners widget's Dagger component is built from.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

/**
 * Each override supplies one property of the dependencies interface. cmsWidgetPayloadSource is
 * private and is not part of that interface, so the widget cannot reach it through this object.
 */
internal class CmsBannersWidgetDependenciesImpl(
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    private val cmsWidgetPayloadSource: CmsWidgetPayloadSource,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val togglesRepository: TogglesRepository,
    override val widgetAnalytics: CmsBannerAnalytics,
) : CmsBannersWidgetDependencies
