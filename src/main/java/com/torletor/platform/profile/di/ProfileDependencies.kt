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
 * This is the contract the host app implements to supply the profile feature's collaborators.
 * ProfileContainer passes one instance of it to the Dagger component factory. Every getter is
 * abstract except getNotificationsUnread, which defaults to null, so hosts must implement all the
 * others.
 */
interface ProfileDependencies : Dependencies {
    fun getContext(): Context

    fun getRouter(): Router

    fun getAnalytics(): ProfileAnalytics

    fun getSupportMethodsAnalytics(): SupportMethodsAnalytics

    fun getSupportMethodsDataSource(): SupportMethodsDataSource

    fun getProfileDeeplinkRepository(): ProfileDeeplinkRepository

    fun getOmloyDeeplinkRepository(): OmloyDeeplinkRepository

    fun getCategoriesSelectionResultRepository(): CategoriesSelectionResultRepository

    fun getLoyaltyOnboardRepository(): LoyaltyOnboardRepository

    fun getAuthStatusDataSource(): AuthStatusDataSource

    fun getUserRepository(): UserRepository

    fun getUserRepositoryApiGateway(): UserRepositoryApiGateway

    fun getCachedUserRepository(): CachedUserRepository

    fun getServerChangeDataSource(): ServerChangeDataSource

    fun getDeveloperSettingsDataSource(): DeveloperSettingsDataSource

    fun getDeveloperFeaturesDataSource(): DeveloperFeaturesDataSource

    fun getMockDataSource(): MockDataSource

    fun getDeveloperPreferencesDataSource(): DeveloperPreferencesDataSource

    /**
     * Each host decides this flag itself, because the interface sets no default value.
     */
    fun getCanSkipDevPassword(): Boolean

    fun getDispatchers(): AppDispatchers

    fun getLogger(): LentaLogger

    /**
     * This is a raw endpoint string, and nothing at this layer checks its format or whether it is
     * empty.
     */
    fun getWsEndpoint(): String

    fun getPreferencesApi(): PreferencesApi

    /**
     * ProfileFeatureModule passes getUserClient() into create() on this factory and provides the
     * result. Both getters are therefore called whenever that binding is resolved, and a failure
     * in either one fails the binding.
     */
    fun getProfileFactory(): ProfileFactory

    fun getCartCache(): CartCache

    fun getCartModeRepository(): CartModeRepository

    fun getRealTimeClient(): RealTimeClient

    fun getUserClient(): UserClient

    fun getAddressesService(): AddressesService

    fun getCompletionLoyaltyRegistrationRepository(): CompletionLoyaltyRegistrationRepository

    fun getBonusHistoryOpeningSourceRepository(): BonusHistoryOpeningSourceRepository

    fun getSubscriptionStatusRuntime(): SubscriptionStatusRuntime

    fun getTogglesRepository(): TogglesRepository
    fun getNotificationStatusChecker(): NotificationStatusChecker
    /**
     * The host supplies this instance instead of the feature building one from getContext().
     */
    fun getNotificationManagerCompat(): NotificationManagerCompat
    fun getNetClientConfig(): NetClientConfig
    fun getCmsPlacesReloadMiddlewareFactory(): CmsPlacesReloadMiddlewareFactory
    fun getFaqLinks(): FaqLinks
    fun getGlobalSnackbarNotificator(): GlobalSnackbarNotificator
    fun getVersion(): AppVersion
    fun getSettingsDataSource(): SettingsDataSource
    /**
     * This is a plain Int identifier, and nothing here validates its range.
     */
    fun getLegalInfoPageId(): Int
    fun getClipboardRepository(): ClipboardRepository
    fun getRequestOmniReferralRepository(): RequestOmniReferralRepository
    fun getAuthDeeplinkQueueDataSource(): AuthDeeplinkQueueDataSource
    fun getSupportMessagesRepository(): SupportMessagesRepository
    fun getLoyaltyProgramStatusCoordinator(): LoyaltyProgramStatusCoordinator
    /**
     * This is optional. Hosts that don't override it return null, so consumers must handle the
     * case where no unread-notifications source exists.
     */
    fun getNotificationsUnread(): NotificationsUnread? = null
    fun getBrandConfigProvider(): BrandConfigProvider
    fun getUnAuthorizedCache(): UnAuthorizedCache
    fun getProfileSessionTransitionFacade(): ProfileSessionTransitionFacade
    fun getTabBarFadeManagementRepository(): TabBarFadeManagementRepository
}
