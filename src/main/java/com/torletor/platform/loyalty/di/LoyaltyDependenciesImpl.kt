/*
 * Implements LoyaltyDependencies as a plain holder: each constructor argument becomes the matching
 * overridden property, except the CMS places reload middleware factory. That factory arrives as a
 * java.util.Optional and is unwrapped once, during construction, into the nullable property the
 * interface declares. No logic runs after construction, so each property returns the same
 * reference for the object's whole lifetime. Callers building this class must pass all arguments,
 * including the Optional, because none of the parameters has a default value.
 */
package com.torletor.platform.loyalty.di

import android.content.Context
import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory
import com.torletor.platform.loyalty.achievements.onboarding.AchievementsOnboardRepository
import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository
import com.torletor.platform.loyalty.datasources.AchievementsDataSource
import com.torletor.platform.loyalty.datasources.CategoriesDataSource
import com.torletor.platform.loyalty.datasources.LoyaltyLimitsRemoteDataSource
import com.torletor.platform.loyalty.datasources.TutorialDataSource
import com.torletor.platform.loyalty.tutorial.ShowFaqToggle
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.toggle.TogglesRepository
import java.util.Optional

/**
 * Parameter order differs from the interface's declaration order (tutorialDataSource comes before
 * achievementsDataSource here), so positional callers must follow this list rather than the
 * interface. The Optional parameter is not declared as a val, so it is not kept as a property once
 * initialization has read it.
 */
internal class LoyaltyDependenciesImpl(
    override val analytics: LoyaltyAnalytics,
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val context: Context,
    override val categoriesDataSource: CategoriesDataSource,
    override val tutorialDataSource: TutorialDataSource,
    override val achievementsDataSource: AchievementsDataSource,
    override val showFaqToggle: ShowFaqToggle,
    override val togglesRepository: TogglesRepository,
    override val loyaltyLimitsRemoteDataSource: LoyaltyLimitsRemoteDataSource,
    override val achievementsOnboardRepository: AchievementsOnboardRepository,
    override val tabBarFadeManagementRepository: TabBarFadeManagementRepository,
    override val brandConfigProvider: BrandConfigProvider,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val categoriesSelectionResultRepository: CategoriesSelectionResultRepository,
    override val addressesService: AddressesService,
    override val subscriptionEntryOpener: SubscriptionEntryOpener,
    optionalCmsPlacesReloadMiddlewareFactory: Optional<CmsPlacesReloadMiddlewareFactory>,
    override val subscriptionStatusRuntime: SubscriptionStatusRuntime,
    override val subscriptionEntryAnalytics: SubscriptionEntryAnalytics
) : LoyaltyDependencies {
    /**
     * orElse(null) maps an empty Optional to null and a present one to its value:
     * Optional.of(factory) yields factory, while Optional.empty() yields null. This is the only
     * place where an absent factory turns into null.
     */
    override val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory? =
        optionalCmsPlacesReloadMiddlewareFactory.orElse(null)
}
