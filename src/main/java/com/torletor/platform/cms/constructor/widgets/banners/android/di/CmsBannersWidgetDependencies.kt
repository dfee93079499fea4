/*
 * Lists what the banners widget needs from the host app. CmsBannersWidgetDependenciesImpl supplies
 * every property, and CmsBannersWidgetContainer hands the object to the Dagger component.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

interface CmsBannersWidgetDependencies : Dependencies {
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    val togglesRepository: TogglesRepository
    /**
     * This is the analytics the widget reports banner shown, pressed and closed events through.
     */
    val widgetAnalytics: CmsBannerAnalytics
}
