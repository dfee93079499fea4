/*
 * Declares what the auth feature needs from its host, all as read-only properties handed to
 * AuthContainer to build the component. Most entries are services, repositories and data sources.
 * Several are bare function types, which let the feature signal the host without depending on
 * host-side types, and a few are plain configuration values. One suspending method has a no-op
 * default, so an implementation may leave it out.
 */
package com.torletor.platform.auth.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.auth.mvi.AuthFeature
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.datasource.SocialAuthCallbackDataSource
import com.torletor.platform.auth.repository.BackendSettingsRepository
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.entity.about_service.FaqLinks
import com.torletor.platform.faq.FaqDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.UserRepository
import com.torletor.platform.websocket.api.RealTimeClient

interface AuthDependencies : Dependencies {
    val context: Context
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val socialAuthCallbackDataSource: SocialAuthCallbackDataSource
    val passportSession: PassportSession
    val authStatusDataSource: AuthStatusDataSource
    /**
     * Takes one Boolean and returns nothing; what it does is fixed by the lambda the host
     * supplies, as with the other function-typed members below.
     */
    val authorizationPushReconcile: (Boolean) -> Unit
    val socialAccessTokenWriter: (String) -> Unit
    val socialPassportAccepted: () -> Unit
    val confirmPhoneCallSessionInvalidationRequester: () -> Unit
    /**
     * The default body returns Unit at once, so an implementation that does not override it makes
     * resetting a no-op; because the method is suspend, an override may wait on asynchronous work.
     */
    suspend fun resetNotificationsUnreadForContextChange() = Unit
    val smsUserConsentDetector: SmsUserConsentDetector
    val authAnalytics: AuthAnalytics
    /**
     * A factory rather than an instance, so the feature obtains AuthFeature objects on demand and
     * the host decides whether each call creates a new one.
     */
    val createAuthFeature: () -> AuthFeature
    val router: Router
    val faqLinks: FaqLinks
    val supportMethodsDataSource: SupportMethodsDataSource
    val togglesRepository: TogglesRepository
    val supportMethodsAnalytics: SupportMethodsAnalytics
    val chooseBankRequiresLoginRepository: ChooseBankRequiresLoginRepository
    val backendSettingsRepository: BackendSettingsRepository
    val authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource
    val addressDeeplinkQueueDataSource: AddressDeeplinkQueueDataSource
    val profileDeeplinkRepository: ProfileDeeplinkRepository
    /**
     * This interface does not validate the raw configuration strings or the Int below.
     */
    val oauthRedirectScheme: String
    val vkIdClientId: String
    val brandConfigProvider: BrandConfigProvider
    val faqDataSource: FaqDataSource
    val agreementDocId: Int
    val availableDiscountsRepository: AvailableDiscountsRepository
    val userRepository: UserRepository
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val realTimeClient: RealTimeClient
}
