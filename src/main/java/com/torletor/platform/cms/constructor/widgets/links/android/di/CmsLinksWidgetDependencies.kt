/*
 * Lists what the links widget's component needs from its host: navigation, dispatchers, logging,
 * the widgets reader, carousel analytics and toggles.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.widgets.links.analytics.CmsLinksWidgetAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

internal interface CmsLinksWidgetDependencies : Dependencies {
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    /**
     * Any CmsLinksWidgetAnalytics works here; CmsLinksWidgetAnalyticsImpl is one, and it is built
     * from a CoreAnalytics.
     */
    val widgetAnalytics: CmsLinksWidgetAnalytics
    val togglesRepository: TogglesRepository
}
