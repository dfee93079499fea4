package ru.talrolor.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lorsatro.core.CoreAnalytics
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepository
import com.torletor.platform.cart.CartChangedRepository
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.navigation.Router
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.pushtoken.PushTokenRepository
import com.torletor.platform.pushtoken.analytics.PushAnalytics
import com.torletor.platform.rate.api.mvi.EvaluateMiddleware
import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository
import com.torletor.platform.toggle.GrowthBookUserDataUpdater
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import com.torletor.platform.user.UserStatusDeleteRepository
import ru.talrolor.config.analytics.AnalyticsUserDataUpdater
import ru.talrolor.config.analytics.bridgetech.BridgetechUseCase
import ru.talrolor.main.MainActivityDependencies

internal class MainActivityDependenciesImpl(
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val preferencesApi: PreferencesApi,
    private val pushAnalytics: PushAnalytics,
    override val pushTokenRepository: PushTokenRepository,
    override val analyticsUserDataUpdater: AnalyticsUserDataUpdater,
    override val growthBookUserDataUpdater: GrowthBookUserDataUpdater,
    override val bridgetechUseCase: BridgetechUseCase,
    override val coreAnalytics: CoreAnalytics,
    override val cachedUserRepository: CachedUserRepository,
    override val userRepositoryApiGateway: UserRepositoryApiGateway,
    override val notificationStatusChecker: NotificationStatusChecker,
    private val pickupMethodsRepository: PickupMethodsRepository,
    override val cartChangedRepository: CartChangedRepository,
    override val loyaltyProgramStatusCoordinator: LoyaltyProgramStatusCoordinator,
    override val togglesRepository: TogglesRepository,
    override val authStatusDataSource: AuthStatusDataSource,
    private val passportGuestTokenErrorRepository: PassportGuestTokenErrorRepository,
    private val userStatusDeleteRepository: UserStatusDeleteRepository,
    override val appVersion: AppVersion,
    override val evaluateMiddleware: EvaluateMiddleware.Builder,
    override val router: Router,
    override val fetchOrderEvaluateMiddleware: FetchOrderEvaluateMiddleware.Builder
) : MainActivityDependencies
