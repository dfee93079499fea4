/*
 * Lists the objects the profile feature takes from the host application, and ProfileContainer
 * hands an instance to the component factory when it builds ProfileApi. Each value is a read-only
 * property, and only notificationsUnread has a default, null, so implementations must override the
 * rest. Two members are nullable, and ProfileFeatureModule reads profileFactory and userClient
 * together to provide its client.
 */
package com.torletor.platform.profile.di

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread
import com.torletor.kmp.profile.ProfileFactory
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory
import com.torletor.platform.developersettings.datasource.DeveloperFeaturesDataSource
import com.torletor.platform.developersettings.datasource.DeveloperPreferencesDataSource
import com.torletor.platform.developersettings.datasource.DeveloperSettingsDataSource
import com.torletor.platform.developersettings.datasource.MockDataSource
import com.torletor.platform.developersettings.datasource.ServerChangeDataSource
import com.torletor.platform.entity.about_service.FaqLinks
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.analytics.ProfileAnalytics
import com.torletor.platform.profile.api.UnAuthorizedCache
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository
import com.torletor.platform.profile.repository.RequestOmniReferralRepository
import com.torletor.platform.profile.session.ProfileSessionTransitionFacade
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.settings.datasource.SettingsDataSource
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.ClipboardRepository
import com.torletor.platform.user.SupportMessagesRepository
import com.torletor.platform.user.UserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import com.torletor.platform.websocket.api.RealTimeClient

/**
 * Extends Dependencies, matching the second type argument that ProfileContainer gives
 * DoubleCheckContainer.
 */
interface ProfileDependencies : Dependencies {
    val context: Context

    val router: Router

    val analytics: ProfileAnalytics

    val supportMethodsAnalytics: SupportMethodsAnalytics

    val supportMethodsDataSource: SupportMethodsDataSource

    val profileDeeplinkRepository: ProfileDeeplinkRepository

    val omloyDeeplinkRepository: OmloyDeeplinkRepository

    val categoriesSelectionResultRepository: CategoriesSelectionResultRepository

    val loyaltyOnboardRepository: LoyaltyOnboardRepository

    val authStatusDataSource: AuthStatusDataSource

    val userRepository: UserRepository

    val userRepositoryApiGateway: UserRepositoryApiGateway

    val cachedUserRepository: CachedUserRepository

    /**
     * This and the four developer-settings sources after it are non-null, so each implementation
     * must return an instance for all five.
     */
    val serverChangeDataSource: ServerChangeDataSource

    val developerSettingsDataSource: DeveloperSettingsDataSource

    val developerFeaturesDataSource: DeveloperFeaturesDataSource

    val mockDataSource: MockDataSource

    val developerPreferencesDataSource: DeveloperPreferencesDataSource

    /**
     * A primitive Boolean with no default, so the implementation has to decide its value; nothing
     * in this interface derives it from the developer sources above.
     */
    val canSkipDevPassword: Boolean

    val dispatchers: AppDispatchers

    val logger: LentaLogger

    /**
     * Passed as a raw String rather than a typed config; nothing here checks its format, so
     * whatever the implementation returns reaches consumers unchanged.
     */
    val wsEndpoint: String

    val preferencesApi: PreferencesApi

    /**
     * ProfileFeatureModule.provideUserClient calls create on this with userClient, and the value
     * create returns is what the module provides.
     */
    val profileFactory: ProfileFactory

    val cartCache: CartCache

    val cartModeRepository: CartModeRepository

    val realTimeClient: RealTimeClient

    /**
     * Not bound directly by the module; it goes into profileFactory.create, so the module provides
     * the factory's result for it rather than this property itself.
     */
    val userClient: UserClient

    val addressesService: AddressesService

    val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository

    val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository

    val subscriptionStatusRuntime: SubscriptionStatusRuntime

    val togglesRepository: TogglesRepository
    val notificationStatusChecker: NotificationStatusChecker
    /**
     * Supplied as its own dependency alongside context instead of being created from context
     * inside the feature's module.
     */
    val notificationManagerCompat: NotificationManagerCompat
    val netClientConfig: NetClientConfig
    /**
     * Nullable with no default, so each implementation must still override it but may return null,
     * and consumers need a null check before using it.
     */
    val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory?
    val faqLinks: FaqLinks
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val version: AppVersion
    val settingsDataSource: SettingsDataSource
    /**
     * A plain Int with no range check here, so zero or negative values pass through unchanged to
     * whatever reads it.
     */
    val legalInfoPageId: Int
    val clipboardRepository: ClipboardRepository
    val requestOmniReferralRepository: RequestOmniReferralRepository
    val authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource
    val supportMessagesRepository: SupportMessagesRepository
    val loyaltyProgramStatusCoordinator: LoyaltyProgramStatusCoordinator
    /**
     * The only member with a default getter, so implementations may leave it out; the default
     * returns null, and consumers must handle that absent case.
     */
    val notificationsUnread: NotificationsUnread? get() = null
    val brandConfigProvider: BrandConfigProvider
    val unAuthorizedCache: UnAuthorizedCache
    val profileSessionTransitionFacade: ProfileSessionTransitionFacade
    val tabBarFadeManagementRepository: TabBarFadeManagementRepository
}
