package com.torletor.platform.profile.authorized.middleware

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository
import com.torletor.platform.profile.repository.RequestOmniReferralRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.ClipboardRepository
import com.torletor.platform.user.UserRepository
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository
import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.profile.authorized.viewstate.isOnboardingShowing
import com.torletor.platform.profile.repository.ProfileDeeplinkType
import com.torletor.platform.useraddress.formatter.title
import com.torletor.platform.user.SupportMessagesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

fun authorizedNavigationMiddleware(
    router: Router,
    togglesRepository: TogglesRepository,
    supportMethodsAnalytics: SupportMethodsAnalytics,
    bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
    brandConfigProvider: BrandConfigProvider,
    addressesService: AddressesService,
    omloyDeeplinkRepository: OmloyDeeplinkRepository,
    logger: LentaLogger,
): (Flow<AuthorizedEffect>, Flow<AuthorizedState>) -> Flow<AuthorizedEffect> = AuthorizedNavigationMiddlewareLambda(
    router,
    togglesRepository,
    supportMethodsAnalytics,
    bonusHistoryOpeningSourceRepository,
    brandConfigProvider,
    addressesService,
    omloyDeeplinkRepository,
    logger,
)

fun authorizedLoyaltyPlatformMiddleware(
    globalSnackbarNotificator: GlobalSnackbarNotificator,
    profileErrorTextFormatter: ProfileErrorTextFormatter,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> =
    AuthorizedErrorLambda(globalSnackbarNotificator, profileErrorTextFormatter)

fun authorizedLoyaltyRegistrationErrorMiddleware(
    platformState: MutableStateFlow<AuthorizedPlatformState>,
    globalSnackbarNotificator: GlobalSnackbarNotificator,
    profileErrorTextFormatter: ProfileErrorTextFormatter,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> =
    AuthorizedAchievementsFlagLambda(platformState, globalSnackbarNotificator, profileErrorTextFormatter)

fun authorizedLoyaltyRegistrationCheckMiddleware(
    loyaltyEnabledInApp: Boolean,
    loyaltyProgramStatusCoordinator: LoyaltyProgramStatusCoordinator,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> =
    AuthorizedLoyaltyStatusLambda(loyaltyEnabledInApp, loyaltyProgramStatusCoordinator)

fun authorizedReferralPlatformMiddleware(
    requestOmniReferralRepository: RequestOmniReferralRepository,
    profileDeeplinkRepository: ProfileDeeplinkRepository,
    userRepository: UserRepository,
    logger: LentaLogger,
    platformState: MutableStateFlow<AuthorizedPlatformState>,
    globalSnackbarNotificator: GlobalSnackbarNotificator,
    context: Context,
    dispatchers: AppDispatchers,
    clipboardRepository: ClipboardRepository,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = AuthorizedReferralMiddlewareLambda(
    requestOmniReferralRepository,
    profileDeeplinkRepository,
    userRepository,
    logger,
    platformState,
    globalSnackbarNotificator,
    context,
    dispatchers,
    clipboardRepository,
)

internal fun authorizedSupportMiddleware(
    supportMethodsAnalytics: SupportMethodsAnalytics,
    supportMethodsDataSource: SupportMethodsDataSource,
    platformState: MutableStateFlow<AuthorizedPlatformState>,
): (Flow<AuthorizedEffect>, Flow<AuthorizedState>) -> Flow<AuthorizedEffect> =
    AuthorizedSupportMiddleware(supportMethodsAnalytics, supportMethodsDataSource, platformState)

fun authorizedLoyaltyRegistrationCompletedMiddleware(
    completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> =
    CompletedLoyaltySignalLambda(completionLoyaltyRegistrationRepository)

fun authorizedCategoryChangedAnalyticsMiddleware(
    categoriesSelectionResultRepository: CategoriesSelectionResultRepository,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { _, _ ->
    CategoriesChangedFlow(categoriesSelectionResultRepository.observeResults())
}

fun authorizedNotificationsCheckMiddleware(
    notificationManagerCompat: NotificationManagerCompat,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { effects, _ ->
    CheckEnabledFlow(effects).map {
        AuthorizedEffect.Notifications.IsEnabled(notificationManagerCompat.areNotificationsEnabled())
    }
}

fun authorizedSubscriptionMiddleware(
    subscriptionStatusRuntime: SubscriptionStatusRuntime,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { _, _ ->
    subscriptionStatusRuntime.hasActualSubscriptions.map { AuthorizedEffect.SubscriptionsChanged(it) }
}

fun authorizedCartModeMiddleware(
    cartModeRepository: CartModeRepository,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { _, _ ->
    cartModeRepository.selected.map { AuthorizedEffect.OrderEditingChanged(it is CartMode.EditOrder) }
}

fun authorizedAddressesMiddleware(
    addressesService: AddressesService,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { _, _ ->
    addressesService.cachedSelectedReceivingAddressFlow
        .drop(1)
        .map { AuthorizedEffect.User.AddressUpdated(it?.title()) }
}

fun authorizedCoreMiddleware(
    addressesService: AddressesService,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { effects, _ ->
    effects
        .filterIsInstance<AuthorizedEffect.User.Load>()
        .map { AuthorizedEffect.User.AddressUpdated(addressesService.cachedSelectedReceivingAddress?.title()) }
}

fun authorizedDataMiddleware(
    refreshUnreadNotifications: () -> Unit,
    logger: LentaLogger,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { effects, _ ->
    effects
        .filter { it == AuthorizedEffect.LifecycleResumed }
        .onEach { runCatching(refreshUnreadNotifications).onFailure { logger.logError(throwable = it) } }
        .emptyFlatMap()
}

fun authorizedNotificationsUnreadMiddleware(
    unreadNotificationsFlow: Flow<Int?>,
    platformState: MutableStateFlow<AuthorizedPlatformState>,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { _, _ ->
    unreadNotificationsFlow
        .onEach { count -> platformState.update { it.copy(notificationsUnreadCount = count) } }
        .emptyFlatMap()
}

fun authorizedLifecycleOperationsMiddleware(
    platformState: MutableStateFlow<AuthorizedPlatformState>,
    authStatusDataSource: AuthStatusDataSource,
    profileDeeplinkRepository: ProfileDeeplinkRepository,
    tabBarFadeManagementRepository: TabBarFadeManagementRepository,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { effects, _ ->
    merge(
        flow {
            effects.collect(
                AuthorizedLifecycleEffectCollector(this, platformState, authStatusDataSource, tabBarFadeManagementRepository),
            )
        },
        combine(platformState, profileDeeplinkRepository.deeplinkFlow) { state, type ->
            type.takeIf { state.resumed && !state.isOnboardingShowing() }
        }.mapNotNull<ProfileDeeplinkType?, AuthorizedEffect> { type ->
            if (type != null) profileDeeplinkRepository.clear()
            when (type) {
                ProfileDeeplinkType.OMNI_REFERRAL -> AuthorizedEffect.Referral.Omni.Load(fromDeeplink = true)
                null -> null
            }
        },
    )
}

fun authorizedSupportMessagesMarkMiddleware(
    supportMessagesRepository: SupportMessagesRepository,
    platformState: MutableStateFlow<AuthorizedPlatformState>,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { effects, _ ->
    merge(
        supportMessagesRepository.unreadMessagesCountFlow()
            .onEach { count -> platformState.update { it.copy(supportUnreadCount = count) } },
        SupportSheetShownFlow(effects).onEach { supportMessagesRepository.setReadMessages() },
    ).emptyFlatMap()
}

fun authorizedCategoriesMiddleware(
    platformState: MutableStateFlow<AuthorizedPlatformState>,
    loyaltyOnboardRepository: LoyaltyOnboardRepository,
    brandConfigProvider: BrandConfigProvider,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { effects, _ ->
    effects
        .filter { it is AuthorizedEffect.Categories.Loaded || it is AuthorizedEffect.Categories.Failed }
        .filter {
            brandConfigProvider.loyalty().supportsLoyaltyRemoteDataInProfile &&
                platformState.value.onboarding.showCategories &&
                !loyaltyOnboardRepository.allStepsProfileWasShown()
        }
        .map { AuthorizedEffect.Onboarding.Check }
}
