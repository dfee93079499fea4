/*
 * Declares an internal contract extending the feature Dependencies interface, exposing read-only
 * accessors for toggles, user and auth data, analytics, push, cart, navigation, logging,
 * preferences and dispatching. Implementations supply each value; the interface holds no state.
 */
package ru.talrolor.main

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.lorsatro.core.CoreAnalytics
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartChangedRepository
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.navigation.Router
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.pushtoken.PushTokenRepository
import com.torletor.platform.rate.api.mvi.EvaluateMiddleware
import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware
import com.torletor.platform.toggle.GrowthBookUserDataUpdater
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import ru.talrolor.config.analytics.AnalyticsUserDataUpdater
import ru.talrolor.config.analytics.bridgetech.BridgetechUseCase

internal interface MainActivityDependencies : Dependencies {

    val growthBookUserDataUpdater: GrowthBookUserDataUpdater

    val loyaltyProgramStatusCoordinator: LoyaltyProgramStatusCoordinator

    val togglesRepository: TogglesRepository

    val analyticsUserDataUpdater: AnalyticsUserDataUpdater

    val pushTokenRepository: PushTokenRepository

    val notificationStatusChecker: NotificationStatusChecker

    val dispatchers: AppDispatchers

    val preferencesApi: PreferencesApi

    val logger: LentaLogger

    val router: Router

    val userRepositoryApiGateway: UserRepositoryApiGateway

    val coreAnalytics: CoreAnalytics

    val authStatusDataSource: AuthStatusDataSource

    val cartChangedRepository: CartChangedRepository

    val appVersion: AppVersion

    val cachedUserRepository: CachedUserRepository

    val bridgetechUseCase: BridgetechUseCase

    /**
     * The type is a Builder, so callers receive a builder and must build the evaluate middleware
     * themselves.
     */
    val evaluateMiddleware: EvaluateMiddleware.Builder

    /**
     * Also a Builder, not ready middleware, for fetching order evaluation.
     */
    val fetchOrderEvaluateMiddleware: FetchOrderEvaluateMiddleware.Builder
}
