/*
 * Declares what the closable banner component needs from its host: Android context, navigation,
 * dispatchers, logging, CMS widget reading and gateway access, a reload policy emitter, banner and
 * subscription analytics, subscription opening and feature toggles.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

/**
 * The container passes a value of this type to the component factory's create call.
 */
interface CmsClosableBannerWidgetDependencies : Dependencies {
    val context: Context
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    val cmsConstructorGateway: CmsConstructorGateway
    val cmsWidgetSpecificReloadPolicyEmitter: CmsWidgetSpecificReloadPolicyEmitter
    val widgetAnalytics: CmsBannerAnalytics
    /**
     * A function rather than a plain Boolean, so each call asks for the status at that moment
     * instead of using a value fixed when the dependencies were built.
     */
    val isAuthorizedForAnalytics: () -> Boolean
    val subscriptionEntryOpener: SubscriptionEntryOpener
    val subscriptionEntryAnalytics: SubscriptionEntryAnalytics
    val togglesRepository: TogglesRepository
}
