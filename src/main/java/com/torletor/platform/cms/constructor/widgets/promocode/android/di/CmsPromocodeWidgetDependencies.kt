/*
 * Lists the services the promocode widget needs from its host app. CmsPromocodeWidgetContainer
 * passes an implementation to the Dagger component builder, and CmsPromocodeWidgetAppDependencies
 * is the concrete implementation.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.widgets.promocode.analytics.CmsPromocodeWidgetAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.toggle.TogglesRepository

interface CmsPromocodeWidgetDependencies : Dependencies {
    val context: Context
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val copiedPromocodeCache: CopiedPromocodeCache
    val togglesRepository: TogglesRepository
    /**
     * This is the interface type whose shown, copied and pressed methods AnalyticsMiddleware
     * calls.
     */
    val analytics: CmsPromocodeWidgetAnalytics
}
