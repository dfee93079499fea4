/*
 * Builds an AuthorizedViewModel for Dagger from three providers: the profile dependencies, the
 * feature session and the screen arguments. Each get() call reads all three providers and
 * constructs a new view model, passing most fields of ProfileDependencies straight through. A few
 * inputs are derived instead: an error formatter built on the dependencies' context, an unread
 * count flow, a refresh lambda, and an optional CMS reload middleware built around one shared
 * boolean holder.
 */
package com.torletor.platform.profile.di.authorized

import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.authorized.AuthorizedArguments
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.profile.authorized.AuthorizedViewModel
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.di.ProfileDependencies

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.map

/**
 * Only the providers are kept, so no dependency is resolved until get() runs.
 */
class AuthorizedModule_ProfileInteractorModule_ProvidesViewModelFactory(
    module: AuthorizedModule.ProfileInteractorModule,
    dependenciesProvider: InstanceFactory<ProfileDependencies>,
    sessionProvider: Provider<ProfileFeatureSession>,
    argumentsProvider: InstanceFactory<AuthorizedArguments>,
) : Factory<AuthorizedViewModel> {

    /**
     * Exposed as plain JVM fields; the dependencies provider is typed here as Provider although
     * the constructor takes an InstanceFactory.
     */
    @JvmField
    val dependenciesProvider: Provider<ProfileDependencies> = dependenciesProvider

    @JvmField
    val sessionProvider: Provider<ProfileFeatureSession> = sessionProvider

    @JvmField
    val argumentsProvider: InstanceFactory<AuthorizedArguments> = argumentsProvider

    /**
     * The unread flow turns each notification state into its count, and the refresh lambda reads
     * notificationsUnread when it is invoked, not when the view model is built.
     */
    override fun get(): AuthorizedViewModel {
        // All three providers are queried on every call, so two get() calls produce two separate
        // view models.
        val dependencies = dependenciesProvider.get()
        val session = sessionProvider.get()
        val arguments = argumentsProvider.get()
        // A missing notification or CMS dependency leaves no unread flow, a refresh lambda that
        // does nothing, and no reload middleware.
        return AuthorizedViewModel(
            profileSession = session,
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
            profileErrorTextFormatter = ProfileErrorTextFormatter(dependencies.context),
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
                val showFavoriteCategoriesWidget = Ref.BooleanRef()
                // This is created once per get() and captured by the stateToParams lambda below.
                // Each state conversion reuses it and always passes AuthorizedEffect.User.Load as
                // the effect.
                val paramsFactory = CmsPlacesLoadParamsFactory(dependencies)
                // The flow mapper and CmsPlacesFavoritesFlag receive the same BooleanRef, whose
                // element starts as false, so a value either one stores there is visible to the
                // other. The action mapper gets its own ObjectRef, whose element starts as null.
                CmsPlacesReloadFlowMapper(
                    showFavoriteCategoriesWidget,
                    factory.create<AuthorizedEffect, AuthorizedState>(
                        internalEffectToCmsReloadAction = CmsPlacesReloadActionMapper(dependencies, Ref.ObjectRef()),
                        stateToParams = { state -> paramsFactory(AuthorizedEffect.User.Load, state) },
                        isEnabled = CmsPlacesFavoritesFlag(
                            dependencies.brandConfigProvider,
                            showFavoriteCategoriesWidget,
                            dependencies,
                        ),
                    ),
                )
            },
        )
    }
}
