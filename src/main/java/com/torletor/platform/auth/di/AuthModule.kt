/*
 * Assembles an AuthDependencies implementation from individually supplied host services. The
 * single function receives each collaborator as a parameter and returns an anonymous object that
 * stores them in properties of the same name, overriding the interface members one for one. It
 * also keeps several extra references that the interface does not declare. It implements the
 * interface's notification-reset hook by delegating to a NotificationsUnreadContextResetCallback.
 */
package com.torletor.platform.auth.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.auth.mvi.AuthFeature
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.platform.SnowPlowHealthMetrics
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.datasource.SocialAuthCallbackDataSource
import com.torletor.platform.auth.datasource.TokenDataSource
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.auth.repository.BackendSettingsRepository
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.entity.about_service.FaqLinks
import com.torletor.platform.faq.FaqDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import com.torletor.platform.netclient.SessionInvalidationRequester
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.UserRepository
import com.torletor.platform.websocket.api.RealTimeClient

import dagger.Module

/**
 * Has no constructor parameters or state, so every instance behaves the same; its only member
 * builds a fresh dependencies object on each call.
 */
@Module
class AuthModule {

    /**
     * Each call returns a new anonymous object and does no validation or transformation, so every
     * value passed here reaches the feature unchanged and stays shared with any other holder of
     * the same instance.
     */
    fun providesAuthDependencies(
        context: Context,
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        sessionTokenDataSource: SessionTokenDataSource,
        sessionInvalidationRequester: SessionInvalidationRequester,
        tokenProvider: TokenProvider,
        tokenDataSource: TokenDataSource,
        authRepository: AuthRepository,
        socialAuthCallbackDataSource: SocialAuthCallbackDataSource,
        passportSession: PassportSession,
        authStatusDataSource: AuthStatusDataSource,
        authorizationPushReconcile: (Boolean) -> Unit,
        socialAccessTokenWriter: (String) -> Unit,
        socialPassportAccepted: () -> Unit,
        confirmPhoneCallSessionInvalidationRequester: () -> Unit,
        smsUserConsentDetector: SmsUserConsentDetector,
        authAnalytics: AuthAnalytics,
        kmpAnalytics: Analytics,
        toggle: Toggle,
        createAuthFeature: () -> AuthFeature,
        router: Router,
        faqLinks: FaqLinks,
        supportMethodsDataSource: SupportMethodsDataSource,
        togglesRepository: TogglesRepository,
        supportMethodsAnalytics: SupportMethodsAnalytics,
        chooseBankRequiresLoginRepository: ChooseBankRequiresLoginRepository,
        addressesService: AddressesService,
        backendSettingsRepository: BackendSettingsRepository,
        authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource,
        addressDeeplinkQueueDataSource: AddressDeeplinkQueueDataSource,
        profileDeeplinkRepository: ProfileDeeplinkRepository,
        oauthRedirectScheme: String,
        vkIdClientId: String,
        brandConfigProvider: BrandConfigProvider,
        faqDataSource: FaqDataSource,
        agreementDocId: Int,
        snowPlowHealthMetrics: SnowPlowHealthMetrics,
        availableDiscountsRepository: AvailableDiscountsRepository,
        userRepository: UserRepository,
        globalSnackbarNotificator: GlobalSnackbarNotificator,
        realTimeClient: RealTimeClient,
        notificationsUnreadContextResetCallback: NotificationsUnreadContextResetCallback,
    ): AuthDependencies = object : AuthDependencies {
        // Initializers such as this one read the function parameter of the same name, because
        // local variables take precedence over members of the object being built; each value is
        // stored once, at creation.
        override val context: Context = context
        override val dispatchers: AppDispatchers = dispatchers
        override val logger: LentaLogger = logger
        // Declared without override, so this is an extra member of the anonymous object; callers
        // receive only the AuthDependencies type and cannot reach it through that type, and the
        // same holds for the next four properties.
        val sessionTokenDataSource: SessionTokenDataSource = sessionTokenDataSource
        val sessionInvalidationRequester: SessionInvalidationRequester = sessionInvalidationRequester
        val tokenProvider: TokenProvider = tokenProvider
        val tokenDataSource: TokenDataSource = tokenDataSource
        val authRepository: AuthRepository = authRepository
        // The same instance the caller passed, so any state it holds, such as a stored callback
        // result, is shared with its other holders.
        override val socialAuthCallbackDataSource: SocialAuthCallbackDataSource = socialAuthCallbackDataSource
        override val passportSession: PassportSession = passportSession
        override val authStatusDataSource: AuthStatusDataSource = authStatusDataSource
        // Function-typed values are stored as given; this object adds no wrapping, threading or
        // error handling around the host's lambdas.
        override val authorizationPushReconcile: (Boolean) -> Unit = authorizationPushReconcile
        override val socialAccessTokenWriter: (String) -> Unit = socialAccessTokenWriter
        override val socialPassportAccepted: () -> Unit = socialPassportAccepted
        override val confirmPhoneCallSessionInvalidationRequester: () -> Unit =
            confirmPhoneCallSessionInvalidationRequester
        override val smsUserConsentDetector: SmsUserConsentDetector = smsUserConsentDetector
        override val authAnalytics: AuthAnalytics = authAnalytics
        // Like the next property, it is held only on the object and is not declared by
        // AuthDependencies.
        val kmpAnalytics: Analytics = kmpAnalytics
        val toggle: Toggle = toggle
        // Stored as a factory, so each invocation decides whether a new AuthFeature is produced;
        // this object never calls it.
        override val createAuthFeature: () -> AuthFeature = createAuthFeature
        override val router: Router = router
        override val faqLinks: FaqLinks = faqLinks
        override val supportMethodsDataSource: SupportMethodsDataSource = supportMethodsDataSource
        override val togglesRepository: TogglesRepository = togglesRepository
        override val supportMethodsAnalytics: SupportMethodsAnalytics = supportMethodsAnalytics
        override val chooseBankRequiresLoginRepository: ChooseBankRequiresLoginRepository =
            chooseBankRequiresLoginRepository
        // Another extra member outside the AuthDependencies contract.
        val addressesService: AddressesService = addressesService
        override val backendSettingsRepository: BackendSettingsRepository = backendSettingsRepository
        override val authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource = authDeeplinkQueueDataSource
        override val addressDeeplinkQueueDataSource: AddressDeeplinkQueueDataSource = addressDeeplinkQueueDataSource
        override val profileDeeplinkRepository: ProfileDeeplinkRepository = profileDeeplinkRepository
        // Plain configuration values are copied as they are; an empty string or any Int is
        // accepted without checks.
        override val oauthRedirectScheme: String = oauthRedirectScheme
        override val vkIdClientId: String = vkIdClientId
        override val brandConfigProvider: BrandConfigProvider = brandConfigProvider
        override val faqDataSource: FaqDataSource = faqDataSource
        override val agreementDocId: Int = agreementDocId
        // Extra member, likewise absent from the AuthDependencies interface.
        val snowPlowHealthMetrics: SnowPlowHealthMetrics = snowPlowHealthMetrics
        override val availableDiscountsRepository: AvailableDiscountsRepository = availableDiscountsRepository
        override val userRepository: UserRepository = userRepository
        override val globalSnackbarNotificator: GlobalSnackbarNotificator = globalSnackbarNotificator
        override val realTimeClient: RealTimeClient = realTimeClient

        // Overrides the interface's no-op default, so a reset now reaches the supplied callback.
        override suspend fun resetNotificationsUnreadForContextChange() {
            // Suspends for as long as the callback does, and any exception the callback throws
            // propagates to the caller of the reset.
            notificationsUnreadContextResetCallback.reset()
        }
    }
}
