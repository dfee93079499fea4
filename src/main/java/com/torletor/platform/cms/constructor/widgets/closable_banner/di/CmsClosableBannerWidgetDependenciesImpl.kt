/*
 * Implements the dependency interface by taking each collaborator as a constructor argument and
 * exposing it as an override. Most values pass through unchanged. The authorization check for
 * analytics is the one value derived here, built from an auth status data source rather than
 * supplied directly.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

/**
 * The source parameter is not stored as a property, so this object keeps it only through the bound
 * reference created for the authorization check.
 */
class CmsClosableBannerWidgetDependenciesImpl(
    override val context: Context,
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    private val cmsWidgetPayloadSource: CmsWidgetPayloadSource,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val cmsConstructorGateway: CmsConstructorGateway,
    override val cmsWidgetSpecificReloadPolicyEmitter: CmsWidgetSpecificReloadPolicyEmitter,
    override val togglesRepository: TogglesRepository,
    override val widgetAnalytics: CmsBannerAnalytics,
    override val subscriptionEntryOpener: SubscriptionEntryOpener,
    override val subscriptionEntryAnalytics: SubscriptionEntryAnalytics,
    source: AuthStatusDataSource
) : CmsClosableBannerWidgetDependencies {

    /**
     * Bound method reference: the source instance is captured at construction, but isAuthorized
     * runs on every invocation and returns whatever the source reports at that time.
     */
    override val isAuthorizedForAnalytics: () -> Boolean = source::isAuthorized
}
