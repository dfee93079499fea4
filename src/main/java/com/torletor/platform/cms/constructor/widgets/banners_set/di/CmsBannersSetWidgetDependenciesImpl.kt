/*
 * Carries the banners-set widget's dependencies as plain constructor values, so a host can
 * assemble them and pass them to the container.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

/**
 * Every property except cmsWidgetPayloadSource overrides the interface; that one is reachable only
 * through this concrete type, not through CmsBannersSetWidgetDependencies.
 */
class CmsBannersSetWidgetDependenciesImpl(
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    val cmsWidgetPayloadSource: CmsWidgetPayloadSource,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val togglesRepository: TogglesRepository,
    override val goodsActionAnalytics: GoodsActionAnalytics
) : CmsBannersSetWidgetDependencies
