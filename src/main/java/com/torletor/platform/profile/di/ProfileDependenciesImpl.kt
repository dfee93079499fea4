/*
 * Gathers the profile feature's collaborators into one object that satisfies the
 * ProfileDependencies contract, so profile code can reach routing, user data, settings, support,
 * loyalty, cart, notification and real-time services through one value. Each constructor parameter
 * but one is declared as an override val, so the object hands back exactly the references it was
 * built with and keeps no other state. The single exception, the CMS places reload middleware
 * factory, arrives as a java.util.Optional and is turned into a Kotlin nullable property once, at
 * construction. The class has no methods and needs no call order: it is ready to use as soon as
 * the constructor returns.
 */
package com.torletor.platform.profile.di

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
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

import java.util.Optional

/**
 * All parameters are required, and none has a default, so the creator must supply every
 * collaborator and the plain values canSkipDevPassword, legalInfoPageId and wsEndpoint, which are
 * passed through unchanged. Because the properties are val, the object cannot be repointed to
 * other instances later; swapping a collaborator means building a new ProfileDependenciesImpl.
 * Only cmsPlacesReloadMiddlewareFactory is a bare parameter rather than a property, because the
 * interface's property of that name has a different type and is declared in the class body below.
 */
class ProfileDependenciesImpl(
    override val analytics: ProfileAnalytics,
    override val router: Router,
    override val profileFactory: ProfileFactory,
    override val userClient: UserClient,
    override val authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val version: AppVersion,
    override val authStatusDataSource: AuthStatusDataSource,
    override val netClientConfig: NetClientConfig,
    override val profileSessionTransitionFacade: ProfileSessionTransitionFacade,
    override val context: Context,
    override val userRepository: UserRepository,
    override val loyaltyProgramStatusCoordinator: LoyaltyProgramStatusCoordinator,
    override val categoriesSelectionResultRepository: CategoriesSelectionResultRepository,
    override val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository,
    override val togglesRepository: TogglesRepository,
    override val faqLinks: FaqLinks,
    override val supportMessagesRepository: SupportMessagesRepository,
    override val developerSettingsDataSource: DeveloperSettingsDataSource,
    override val developerFeaturesDataSource: DeveloperFeaturesDataSource,
    override val developerPreferencesDataSource: DeveloperPreferencesDataSource,
    override val serverChangeDataSource: ServerChangeDataSource,
    override val cachedUserRepository: CachedUserRepository,
    override val settingsDataSource: SettingsDataSource,
    override val unAuthorizedCache: UnAuthorizedCache,
    override val canSkipDevPassword: Boolean,
    override val addressesService: AddressesService,
    override val supportMethodsDataSource: SupportMethodsDataSource,
    override val supportMethodsAnalytics: SupportMethodsAnalytics,
    override val userRepositoryApiGateway: UserRepositoryApiGateway,
    override val brandConfigProvider: BrandConfigProvider,
    override val loyaltyOnboardRepository: LoyaltyOnboardRepository,
    override val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
    override val tabBarFadeManagementRepository: TabBarFadeManagementRepository,
    override val clipboardRepository: ClipboardRepository,
    override val notificationManagerCompat: NotificationManagerCompat,
    override val notificationStatusChecker: NotificationStatusChecker,
    override val requestOmniReferralRepository: RequestOmniReferralRepository,
    override val profileDeeplinkRepository: ProfileDeeplinkRepository,
    override val legalInfoPageId: Int,
    override val cartCache: CartCache,
    override val omloyDeeplinkRepository: OmloyDeeplinkRepository,
    override val preferencesApi: PreferencesApi,
    override val cartModeRepository: CartModeRepository,
    override val mockDataSource: MockDataSource,
    override val realTimeClient: RealTimeClient,
    override val wsEndpoint: String,
    cmsPlacesReloadMiddlewareFactory: Optional<CmsPlacesReloadMiddlewareFactory>,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val subscriptionStatusRuntime: SubscriptionStatusRuntime,
    override val notificationsUnread: NotificationsUnread,
) : ProfileDependencies {

    // Inside this initializer the name cmsPlacesReloadMiddlewareFactory resolves to the Optional
    // constructor parameter, not to the property being declared, since Kotlin gives constructor
    // parameters precedence in property initializers. orElse(null) returns the wrapped factory
    // when one is present and null when the Optional is empty, so an empty Optional becomes a null
    // property and consumers must handle that case. The conversion runs once, so the property
    // keeps the value found at construction.
    override val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory? =
        cmsPlacesReloadMiddlewareFactory.orElse(null)
}
