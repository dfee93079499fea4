/*
 * Lists the objects the loyalty feature takes from the host app: data sources for categories,
 * achievements, the tutorial and loyalty limits, plus navigation, analytics, dispatchers, logging,
 * toggles, notifications, addresses and subscription services. LoyaltyContainer passes an instance
 * of this interface to the Dagger component factory, and the resulting component is what serves
 * LoyaltyApi. All members are read-only properties. Only cmsPlacesReloadMiddlewareFactory is
 * declared nullable, so every other member must be supplied as a non-null value.
 */
package com.torletor.platform.loyalty.di

import android.content.Context
import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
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

/**
 * Extends Dependencies, which lets it serve as the dependencies type argument of the
 * DoubleCheckContainer in LoyaltyContainer.
 */
interface LoyaltyDependencies : Dependencies {

    val analytics: LoyaltyAnalytics

    val router: Router

    val dispatchers: AppDispatchers

    val logger: LentaLogger

    val context: Context

    /**
     * One source covers both loading and saving of categories; saving takes an optional monthDiff
     * alongside the list.
     */
    val categoriesDataSource: CategoriesDataSource

    val achievementsDataSource: AchievementsDataSource

    val tutorialDataSource: TutorialDataSource

    val showFaqToggle: ShowFaqToggle

    val togglesRepository: TogglesRepository

    val loyaltyLimitsRemoteDataSource: LoyaltyLimitsRemoteDataSource

    val achievementsOnboardRepository: AchievementsOnboardRepository

    val tabBarFadeManagementRepository: TabBarFadeManagementRepository

    val brandConfigProvider: BrandConfigProvider

    val globalSnackbarNotificator: GlobalSnackbarNotificator

    val categoriesSelectionResultRepository: CategoriesSelectionResultRepository

    val addressesService: AddressesService
    val subscriptionEntryOpener: SubscriptionEntryOpener
    /**
     * Nullable, unlike every other member here: code reading it has to handle the absent case,
     * which LoyaltyDependenciesImpl produces from an empty Optional.
     */
    val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory?
    val subscriptionStatusRuntime: SubscriptionStatusRuntime

    val subscriptionEntryAnalytics: SubscriptionEntryAnalytics
}
