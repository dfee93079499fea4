/*
 * Declares what the banners-set widget's DI graph expects its host to provide; the container's
 * factory takes an implementation of this contract.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

/**
 * Extending Dependencies is what lets this type serve as the container's dependency parameter.
 */
interface CmsBannersSetWidgetDependencies : Dependencies {
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    /**
     * Read access to constructor widgets, the data source available to the widget.
     */
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    val togglesRepository: TogglesRepository
    val goodsActionAnalytics: GoodsActionAnalytics
}
