/*
 * A plain constructor-backed implementation of the widget dependencies. The host builds one with
 * all ten collaborators and passes it on, and the container's factory hands it to the component.
 * Each property only returns its constructor argument, and no parameter has a default, so every
 * collaborator must be supplied at construction.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter
import com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics.CmsFavoriteCategoriesWidgetAnalytics
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository

/**
 * Each interface property is overridden directly in the primary constructor, which keeps the class
 * in step with the interface. If a member is added to the interface, this class fails to compile
 * until a matching parameter is added.
 */
class CmsFavoriteCategoriesWidgetDependenciesImpl(
    override val context: Context,
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val authStatusDataSource: AuthStatusDataSource,
    override val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository,
    override val categoriesSelectionResultRepository: CategoriesSelectionResultRepository,
    override val cmsWidgetSpecificReloadPolicyEmitter: CmsWidgetSpecificReloadPolicyEmitter,
    override val widgetAnalytics: CmsFavoriteCategoriesWidgetAnalytics
) : CmsFavoriteCategoriesWidgetDependencies
