/*
 * Declares what the favorite-categories widget needs from its host: navigation, dispatchers,
 * logging, CMS widget data, auth status, loyalty registration and category selection repositories,
 * a reload policy emitter and analytics. The container's factory consumes one instance of this
 * contract to build the widget component. Every member is a read-only property, so widget code can
 * read these collaborators but cannot assign them through this interface.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter
import com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics.CmsFavoriteCategoriesWidgetAnalytics
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository

/**
 * Extends Dependencies so it can fill the container's second type parameter, which is what the
 * component factory receives.
 */
interface CmsFavoriteCategoriesWidgetDependencies : Dependencies {
    val context: Context
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    val authStatusDataSource: AuthStatusDataSource
    val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository
    val categoriesSelectionResultRepository: CategoriesSelectionResultRepository
    val cmsWidgetSpecificReloadPolicyEmitter: CmsWidgetSpecificReloadPolicyEmitter
    val widgetAnalytics: CmsFavoriteCategoriesWidgetAnalytics
}
