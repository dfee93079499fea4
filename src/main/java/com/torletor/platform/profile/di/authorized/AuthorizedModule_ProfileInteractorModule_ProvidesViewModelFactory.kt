package com.torletor.platform.profile.di.authorized

import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.authorized.AuthorizedArguments
import com.torletor.platform.profile.authorized.AuthorizedView
import com.torletor.platform.profile.authorized.AuthorizedViewModel
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.di.ProfileDependencies

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

import kotlinx.coroutines.flow.map

/**
 * Every get() call builds a new AuthorizedViewModel with its own reload state and error formatter.
 */
class AuthorizedModule_ProfileInteractorModule_ProvidesViewModelFactory(
    module: AuthorizedModule.ProfileInteractorModule,
    dependenciesProvider: InstanceFactory<ProfileDependencies>,
    sessionProvider: Provider<ProfileFeatureSession>,
    argumentsProvider: InstanceFactory<AuthorizedArguments>,
) : Factory<AuthorizedViewModel> {

    @JvmField
    val dependenciesProvider: Provider<ProfileDependencies> = dependenciesProvider

    @JvmField
    val sessionProvider: Provider<ProfileFeatureSession> = sessionProvider

    @JvmField
    val argumentsProvider: InstanceFactory<AuthorizedArguments> = argumentsProvider

    override fun get(): AuthorizedViewModel {
        val dependencies = dependenciesProvider.get()
        val session = sessionProvider.get()
        val arguments = argumentsProvider.get()
        // A missing notification or CMS dependency leaves no unread flow, a refresh lambda that
        // does nothing, and no middleware supplier.
        return AuthorizedViewModel(
            session = session,
            arguments = arguments,
            cartCache = dependencies.cartCache,
            context = dependencies.context,
            brandConfigProvider = dependencies.brandConfigProvider,
            togglesRepository = dependencies.togglesRepository,
            router = dependencies.router,
            logger = dependencies.logger,
            dispatchers = dependencies.dispatchers,
            userRepository = dependencies.userRepository,
            addressesService = dependencies.addressesService,
            cartModeRepository = dependencies.cartModeRepository,
            categoriesSelectionResultRepository = dependencies.categoriesSelectionResultRepository,
            completionLoyaltyRegistrationRepository = dependencies.completionLoyaltyRegistrationRepository,
            loyaltyProgramStatusCoordinator = dependencies.loyaltyProgramStatusCoordinator,
            errorTextFormatter = ProfileErrorTextFormatter(dependencies.context),
            globalSnackbarNotificator = dependencies.globalSnackbarNotificator,
            requestOmniReferralRepository = dependencies.requestOmniReferralRepository,
            profileDeeplinkRepository = dependencies.profileDeeplinkRepository,
            clipboardRepository = dependencies.clipboardRepository,
            supportMethodsAnalytics = dependencies.supportMethodsAnalytics,
            bonusHistoryOpeningSourceRepository = dependencies.bonusHistoryOpeningSourceRepository,
            omloyDeeplinkRepository = dependencies.omloyDeeplinkRepository,
            tabBarFadeManagementRepository = dependencies.tabBarFadeManagementRepository,
            authStatusDataSource = dependencies.authStatusDataSource,
            notificationManagerCompat = dependencies.notificationManagerCompat,
            loyaltyOnboardRepository = dependencies.loyaltyOnboardRepository,
            preferencesApi = dependencies.preferencesApi,
            supportMethodsDataSource = dependencies.supportMethodsDataSource,
            supportMessagesRepository = dependencies.supportMessagesRepository,
            subscriptionStatusRuntime = dependencies.subscriptionStatusRuntime,
            unreadNotificationsFlow = dependencies.notificationsUnread?.state?.let { stateFlow ->
                stateFlow.map { state -> state.count }
            },
            refreshUnreadNotifications = {
                dependencies.notificationsUnread?.refresh()
            },
            reloadPlacesMiddleware = dependencies.cmsPlacesReloadMiddlewareFactory?.let { factory ->
                val brandConfigProvider = dependencies.brandConfigProvider
                // Starts as null, so the first check reports a change only if a user is already
                // set. Later checks compare with the last user seen.
                var lastUser: Any? = null
                // Stays false until the third callback runs, and until then the supplier below
                // yields null instead of the middleware.
                var isReloadNeeded = false
                // The middleware is created once per get() even when reload stays disabled. Only
                // the supplier decides whether it is handed out.
                val middleware = factory.create(
                    {
                        // Reports whether the user changed since the previous check
                        val user = dependencies.userRepository.user
                        // Uses equals, so a new but equal user object counts as unchanged.
                        val isChanged = user != lastUser
                        lastUser = user
                        isChanged
                    },
                    { error -> dependencies.logger.error(error) },
                    {
                        // Recomputed on each call, and either the brand config or the toggle alone
                        // enables the reload.
                        isReloadNeeded = brandConfigProvider.isCmsPlacesEnabled ||
                            dependencies.togglesRepository.isCmsPlacesEnabled
                    },
                    { intent -> intent is AuthorizedView.Intent.OpenDetails },
                )
                { if (isReloadNeeded) middleware else null }
            }
        )
    }
}
