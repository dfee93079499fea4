/*
 * Builds the start-page ViewModel whenever the Android ViewModelProvider asks for one, wiring a
 * StartPageModel to its middlewares and a state-to-view-state mapper. Each create call gets a
 * subcomponent from the injected factory, reads the shared dependency holder from it, and passes
 * those dependencies into a set of fixed middlewares plus a few optional ones that exist only when
 * their dependency is present. A few objects are made once per call and shared: the error text
 * formatter, the notification manager wrapper and the side-effect flow, which both a middleware
 * and the model receive. The model and the mapper must exist before either StartPageViewModel
 * constructor is called, and the constructor used depends on whether an unread-notifications
 * source is available.
 */
package com.torletor.platform.startpage.startpage

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.goals.middleware.GetAvailableGoalMiddleware
import com.torletor.platform.goods.android.mvi.middleware.CommentAddedMiddleware
import com.torletor.platform.goods.android.mvi.middleware.GetReviewableItemsMiddleware
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.startpage.StartPageComponent
import com.torletor.platform.startpage.StartPageErrorTextFormatter
import com.torletor.platform.startpage.di.startpage.CmsPlacesReloadEffectHandler
import com.torletor.platform.startpage.di.startpage.CmsPlacesReloadEnabled
import com.torletor.platform.startpage.di.startpage.CmsPlacesReloadOnResume
import com.torletor.platform.startpage.di.startpage.CmsPlacesReloadStateParams
import com.torletor.platform.startpage.di.startpage.DiscardSubscriptionEntryPendingMiddleware
import com.torletor.platform.startpage.startpage.mappers.StartPageStateToViewStateMapper
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageModel
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.mvi.middleware.AnalyticMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.AuthorizedMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.CartLookupMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.CheckAddressAndDeliveryAvailableNavigationMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.CheckAddressChangeMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.CheckPickupChangeMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.ClearDeferredDeeplinkOnTryToNavigateMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.ClickInStoreMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.DeliveryModeMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.DeliveryZoneChoiceMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.EditOrderObserveMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.GetReceiveMethodsInfoMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.GetRecentOrdersStatusesMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.GetUserOrderStatisticMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.GetUserRepository
import com.torletor.platform.startpage.startpage.mvi.middleware.LifecycleListenerForReviewableItemsMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.LoadBlocksMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.LoadReviewableItemsMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.NavigationMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.ObserveLoyaltyProgramStatusForSubscriptionEntryMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.ObserveStateBottomSheetAfterAuth
import com.torletor.platform.startpage.startpage.mvi.middleware.OnboardingMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.RateItemsBottomSheetMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.readExpNewPromoState
import com.torletor.platform.startpage.startpage.mvi.middleware.RefreshNewPromoConfigMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.ReloadReviewableItemsMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.ReviewableItemsListenerMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.RuntimeBrandSwitchMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.SetDeliveryDataMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.StartPageAnalyticsTriggerMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.StartPageSnackbarMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.VpnNotificationMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.achievements.GetAchievementsInfoMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.adapter.cartListenerMiddlewareAdapter
import com.torletor.platform.startpage.startpage.mvi.middleware.adapter.CommentAddedMiddlewareAdapter
import com.torletor.platform.startpage.startpage.mvi.middleware.adapter.GetAvailableGoalMiddlewareAdapter
import com.torletor.platform.startpage.startpage.mvi.middleware.adapter.GetReviewableItemsMiddlewareAdapter
import com.torletor.platform.startpage.startpage.mvi.middleware.adapter.GetSupportMethodsAdapter
import com.torletor.platform.startpage.startpage.mvi.middleware.autodetection.StoreAutodetectionMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards.BonusCardsExpiredObserveMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards.CachedBonusCardsMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards.GetBonusCardsMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards.GetLoyaltyInfoMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards.ObserveLoyaltyCardStatusMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards.ScreenResumeMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.cartchange.CheckCartChangeMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.cartchange.SwitchChangeMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.missions.DeliveryTypeMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.missions.ForceSetPickUpTypeMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.missions.HandlingUserSelectedTypeMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.missions.MissionTypeMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.missions.PickUpTypeMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.nearbystores.CheckLocationSettingsMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.nearbystores.ChooseNearestStoreMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.nearbystores.LoadingNearbyStoresMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.notifications.GetUserUnreadMessagesCountMiddleware
import com.torletor.platform.startpage.startpage.mvi.middleware.notifications.NotificationsEnabledCheckMiddlewareAdapter
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware
import com.torletor.platform.user.android.NotificationsEnabledCheckMiddleware
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlin.jvm.internal.Ref

/**
 * Holds no state besides the injected component factory, so nothing carries over between create
 * calls. Every object the returned ViewModel uses comes from the subcomponent obtained inside that
 * call. The factory property is public, so other code can reach the same component factory through
 * this object.
 */
class StartPageViewModelFactory(
    val factory: StartPageComponent.Factory,
) : ViewModelProvider.Factory {
    /**
     * The return expressions cast a concrete StartPageViewModel to the erased type parameter T,
     * which the compiler can only flag as unchecked. The annotation silences that warning. The
     * modelClass argument is never read, so every call builds the same kind of ViewModel whatever
     * class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The subcomponent is requested once per create call. The model, all middlewares, the
        // side-effect flow and the mapper built below draw on this one subcomponent and the
        // dependency object reached through it.
        val subcomponent = factory.create()
        // The subcomponent exposes the start-page component implementation, and the dependency
        // bundle used by everything below is read from that implementation on the next line.
        val component = subcomponent.startPageComponentImpl
        // This dependency holder is the single source for repositories, toggles, logger,
        // dispatchers, router and context in the rest of the method. It is also passed whole into
        // the CMS reload effect handler and the CMS enabled check further down.
        val dependencies = component.startPageDependencies
        // One formatter instance is shared by AnalyticMiddleware and StartPageSnackbarMiddleware,
        // so both format error text the same way from the same context. The mapper built later
        // does not get this instance; it is given a second formatter created from the same
        // context.
        val errorTextFormatter = StartPageErrorTextFormatter(dependencies.context)
        // Built from the dependency context and handed only to
        // NotificationsEnabledCheckMiddleware, whose adapter then reports through the model
        // whatever that check finds.
        val notificationManagerCompat = NotificationManagerCompat.from(dependencies.context)
        // The provider is asked once and the result is kept, so CheckLocationSettingsMiddleware
        // and StartPageModel hold the very same flow object. Anything that middleware puts into
        // the flow shows up wherever the model's sideEffectsFlow is read. Calling get a second
        // time for one of them could break that link, because this code does not show whether the
        // provider returns one shared instance or a new one.
        val sideEffectsFlow: MutableSharedFlow<StartPageSideEffect> =
            subcomponent.provideSideEffectsFlowProvider.get()

        // The promo experiment state is read once here, and three of its fields feed the model's
        // newPromoV3Override, expNewPromoFromNetwork and newPromoNetwork arguments. The field
        // expNewPromoNetwork maps to the parameter named expNewPromoFromNetwork. The other toggle
        // getters, and isAuthorized for authStatus, are also called just once, while the model is
        // being built, and their return values are passed in directly. The two CMS places entries
        // in the optional tail come from the same factory with different first arguments: one is
        // an effect handler holding a fresh, empty Ref.ObjectRef, the other is the on-resume
        // trigger. Each also gets its own params and enabled-check objects.
        val expNewPromoState = dependencies.togglesRepository.readExpNewPromoState()
        // The middlewares are a Set built from setOf plus a list. The result keeps insertion
        // order, and of any two entries that compare equal only the first survives. The
        // listOfNotNull tail drops absent optional middlewares. If
        // cmsPlacesReloadMiddlewareFactory is null, neither CMS places middleware is added.
        val model = StartPageModel(
            authStatus = dependencies.authStatusDataSource.isAuthorized(),
            expAutoDetectionStoreForNewUser = dependencies.togglesRepository.expAutoDetectionStoreForNewUser(),
            middlewares = setOf<Middleware<StartPageEffect, StartPageState>>(
                ReviewableItemsListenerMiddleware(dependencies.cachedReviewableItemsRepository),
                LoadBlocksMiddleware(
                    authStatusDataSource = dependencies.authStatusDataSource,
                    addressesService = dependencies.addressesService,
                    passportRequestGate = dependencies.passportRequestGate,
                    applicationContext = dependencies.context,
                    brandConfigProvider = dependencies.brandConfigProvider,
                    togglesRepository = dependencies.togglesRepository,
                ),
                GetReceiveMethodsInfoMiddleware(
                    actionPreviewUTMRepository = dependencies.actionPreviewUTMRepository,
                    addressesService = dependencies.addressesService,
                    startPageAddressSelectionRepository = dependencies.startPageAddressSelectionRepository,
                    togglesRepository = dependencies.togglesRepository,
                ),
                GetRecentOrdersStatusesMiddleware(dependencies.orderRepository, dependencies.logger),
                GetUserOrderStatisticMiddleware(dependencies.userRepository, dependencies.logger),
                AuthorizedMiddleware(dependencies.authStatusDataSource),
                RuntimeBrandSwitchMiddleware(
                    runtimeBrandSwitcher = dependencies.runtimeBrandSwitcher,
                    runtimeBrandStartupStateProvider = dependencies.runtimeBrandStartupStateProvider,
                ),
                DeliveryModeMiddleware(dependencies.addressesService),
                GetUserRepository(
                    dependencies.userRepository,
                    dependencies.cachedUserRepository,
                ),
                CachedBonusCardsMiddleware(dependencies.cachedBonusCardsRepository),
                BonusCardsExpiredObserveMiddleware(dependencies.bonusCardsTimeIntervalRepository),
                GetLoyaltyInfoMiddleware(
                    loyaltyProfileRepository = dependencies.loyaltyProfileRepository,
                    brandConfigProvider = dependencies.brandConfigProvider,
                ),
                ScreenResumeMiddleware(dependencies.bonusCardsTimeIntervalRepository),
                GetBonusCardsMiddleware(
                    dependencies.bonusCardsRepository,
                    dependencies.cachedBonusCardsRepository,
                    dependencies.bonusCardsTimeIntervalRepository,
                    dependencies.globalSnackbarNotificator,
                    dependencies.logger
                ),
                CheckAddressAndDeliveryAvailableNavigationMiddleware(
                    dependencies.navigateSourceToCartRepository,
                    dependencies.togglesRepository,
                ),
                ClearDeferredDeeplinkOnTryToNavigateMiddleware(dependencies.startPageDeferredDeeplinkRepository),
                CheckLocationSettingsMiddleware(
                    dependencies.locationRepository,
                    sideEffectsFlow,
                    dependencies.logger,
                    dependencies.startPageLocationPermissionRepository
                ),
                CheckAddressChangeMiddleware(dependencies.togglesRepository),
                GetAchievementsInfoMiddleware(
                    achievementsRepository = dependencies.achievementsRepository,
                    brandConfigProvider = dependencies.brandConfigProvider,
                ),
                NavigationMiddleware(
                    router = dependencies.router,
                    supportMethodsAnalytics = dependencies.supportMethodsAnalytics,
                    startPageAnalytics = dependencies.startPageAnalytics,
                    togglesRepository = dependencies.togglesRepository,
                ),
                GetAvailableGoalMiddleware(
                    dependencies.goalsRepository,
                    GetAvailableGoalMiddlewareAdapter(),
                ),
                LoadingNearbyStoresMiddleware(
                    addressesService = dependencies.addressesService,
                    locationRepository = dependencies.locationRepository,
                    nearbyStoresClient = dependencies.nearbyStoresClient,
                    togglesRepository = dependencies.togglesRepository,
                    logger = dependencies.logger,
                ),
                StoreAutodetectionMiddleware(
                    addressesService = dependencies.addressesService,
                    togglesRepository = dependencies.togglesRepository,
                    dispatchers = dependencies.dispatchers,
                    defaultAutodetectionStoreId = dependencies.defaultAutodetectionStoreId,
                ),
                GetSupportMethodsMiddleware(
                    dependencies.supportMethodsDataSource,
                    GetSupportMethodsAdapter(),
                ),
                DeliveryTypeMiddleware(
                    dependencies.logger,
                    dependencies.addressesService,
                    dependencies.togglesRepository,
                ),
                MissionTypeMiddleware(
                    dependencies.logger,
                    dependencies.addressesService,
                    dependencies.togglesRepository,
                ),
                PickUpTypeMiddleware(dependencies.addressesService, dependencies.togglesRepository),
                ForceSetPickUpTypeMiddleware(dependencies.logger, dependencies.addressesService),
                HandlingUserSelectedTypeMiddleware(
                    dependencies.logger,
                    dependencies.togglesRepository,
                ),
                ChooseNearestStoreMiddleware(
                    dependencies.addressesService,
                    dependencies.startPageRepository,
                    dependencies.togglesRepository,
                ),
                StartPageAnalyticsTriggerMiddleware(),
                AnalyticMiddleware(
                    startPageAnalytics = dependencies.startPageAnalytics,
                    receiveMethodAnalytics = dependencies.receiveMethodAnalytics,
                    mainAnalytics = dependencies.mainAnalytics,
                    orderStatusAnalytics = dependencies.orderStatusAnalytics,
                    availableDiscountsAnalytics = dependencies.availableDiscountsAnalytics,
                    goalsAnalytics = dependencies.goalsAnalytics,
                    oneCallAnalyticsRepository = dependencies.oneCallAnalyticsRepository,
                    formatter = errorTextFormatter,
                    togglesRepository = dependencies.togglesRepository,
                ),
                OnboardingMiddleware(
                    repository = dependencies.startPageOnboardingRepository,
                    togglesRepository = dependencies.togglesRepository,
                    authStatusDataSource = dependencies.authStatusDataSource
                ),
                DeliveryZoneChoiceMiddleware(dependencies.logger, dependencies.addressesService),
                CartLookupMiddleware(
                    cartLookupRepository = dependencies.cartLookupRepository,
                    cartCache = dependencies.cartCache,
                    stampsRepository = dependencies.stampsRepository,
                    appStartAutoImport = dependencies.appStartAutoImport,
                ),
                CartListenerMiddleware(
                    cartRepository = dependencies.cartRepository,
                    cartCleanedRepository = dependencies.cartCleanedRepository,
                    cartCache = dependencies.cartCache,
                    adapter = cartListenerMiddlewareAdapter,
                    stampsRepository = dependencies.stampsRepository,
                ),
                CheckCartChangeMiddleware(
                    notificationBasketRepository = dependencies.notificationBasketRepository,
                    cartModeRepository = dependencies.cartModeRepository,
                    startPageShellPolicy = dependencies.startPageShellPolicy,
                ),
                SwitchChangeMiddleware(dependencies.notificationBasketRepository),
                CommentAddedMiddleware(
                    adapter = CommentAddedMiddlewareAdapter(dependencies.logger),
                    reviewUpdates = dependencies.goodsReviews.updates,
                ),
                LoadReviewableItemsMiddleware(
                    cachedReviewableItemsRepository = dependencies.cachedReviewableItemsRepository,
                    goodsRepository = dependencies.goodsRepository,
                ),
                ReloadReviewableItemsMiddleware(),
                GetReviewableItemsMiddleware(
                    adapter = GetReviewableItemsMiddlewareAdapter(),
                    cachedReviewableItemsRepository = dependencies.cachedReviewableItemsRepository,
                    goodsRepository = dependencies.goodsRepository,
                    authStatusDataSource = dependencies.authStatusDataSource,
                ),
                LifecycleListenerForReviewableItemsMiddleware(),
                RateItemsBottomSheetMiddleware(
                    dispatchers = dependencies.dispatchers,
                    logger = dependencies.logger,
                ),
                ClickInStoreMiddleware(),
                EditOrderObserveMiddleware(dependencies.cartModeRepository),
                ObserveStateBottomSheetAfterAuth(
                    authStatusDataSource = dependencies.authStatusDataSource,
                    availableDiscountsRepository = dependencies.availableDiscountsRepository,
                    togglesRepository = dependencies.togglesRepository,
                ),
                NotificationsEnabledCheckMiddleware(
                    adapter = NotificationsEnabledCheckMiddlewareAdapter(),
                    notificationManager = notificationManagerCompat,
                ),
                GetUserUnreadMessagesCountMiddleware(
                    notificationsUnread = dependencies.notificationsUnread,
                    startPageShellPolicy = dependencies.startPageShellPolicy,
                ),
                SetDeliveryDataMiddleware(
                    addressesService = dependencies.addressesService,
                    startPageRepository = dependencies.startPageRepository,
                    togglesRepository = dependencies.togglesRepository,
                ),
                CheckPickupChangeMiddleware(),
                ObserveLoyaltyCardStatusMiddleware(
                    completionLoyaltyRegistrationRepository = dependencies.completionLoyaltyRegistrationRepository,
                ),
                StartPageSnackbarMiddleware(
                    globalSnackbarNotificator = dependencies.globalSnackbarNotificator,
                    errorTextFormatter = errorTextFormatter,
                    brandConfigProvider = dependencies.brandConfigProvider,
                ),
                VpnNotificationMiddleware(
                    context = dependencies.context,
                    togglesRepository = dependencies.togglesRepository,
                ),
                RefreshNewPromoConfigMiddleware(
                    growthBookExperimentsProvider = dependencies.growthBookExperimentsProvider,
                    togglesRepository = dependencies.togglesRepository,
                ),
            ) + listOfNotNull(
                dependencies.cmsPlacesReloadMiddlewareFactory?.create(
                    internalEffectToCmsReloadAction = CmsPlacesReloadEffectHandler(dependencies, Ref.ObjectRef()),
                    stateToParams = CmsPlacesReloadStateParams(),
                    isEnabled = CmsPlacesReloadEnabled(dependencies),
                ),
                dependencies.cmsPlacesReloadMiddlewareFactory?.create(
                    CmsPlacesReloadOnResume(),
                    CmsPlacesReloadStateParams(),
                    CmsPlacesReloadEnabled(dependencies),
                ),
                dependencies.subscriptionEntryOpener?.let {
                    // Added only when subscriptionEntryOpener is non-null, and in that case `it`
                    // is the non-null opener. When the opener is absent, let yields null and
                    // listOfNotNull drops the entry, so the model runs without this middleware
                    // rather than failing.
                    DiscardSubscriptionEntryPendingMiddleware(
                        authStatusDataSource = dependencies.authStatusDataSource,
                        subscriptionEntryOpener = it,
                    )
                },
                dependencies.subscriptionStatusRuntime?.let {
                    // Same pattern as above: the middleware exists only when
                    // subscriptionStatusRuntime is non-null. If both optional subscription
                    // dependencies and the CMS factory are null, the tail adds nothing and the
                    // model gets only the fixed set.
                    ObserveLoyaltyProgramStatusForSubscriptionEntryMiddleware(
                        subscriptionStatusRuntime = it,
                    )
                },
            ),
            dispatchers = dependencies.dispatchers,
            logger = dependencies.logger,
            newPromoV3Override = expNewPromoState.newPromoV3Override,
            expNewPromoFromNetwork = expNewPromoState.expNewPromoNetwork,
            newPromoNetwork = expNewPromoState.newPromoNetwork,
            darkStoresConfig = dependencies.togglesRepository.darkStoresConfig(),
            expNewBsCatalogStartPageV2 = dependencies.togglesRepository.expNewBsCatalogStartPageV2(),
            expNewBsCatalogStartPage = dependencies.togglesRepository.expNewBsCatalogStartPage(),
            expStartPageFreeDelivery = dependencies.togglesRepository.expStartPageFreeDelivery(),
            expStatusOnLandingValues = dependencies.togglesRepository.expStatusOnLanding(),
            sideEffectsFlow = sideEffectsFlow,
        )
        // One mapper instance serves two roles. It is always passed as mapper, and when unread
        // notifications are available its invoke is also passed as mapperCallback. It gets a fresh
        // StartPageErrorTextFormatter instead of the shared one above.
        // applyLesentaMissionUiOverride is true when xRealRetailBrand equals "bistro" ignoring
        // case: "Bistro" or "BISTRO" gives true, while "bistro-x" gives false because the whole
        // string must match.
        val startPageStateToViewStateMapper = StartPageStateToViewStateMapper(
            context = dependencies.context,
            errorTextFormatter = StartPageErrorTextFormatter(dependencies.context),
            togglesRepository = dependencies.togglesRepository,
            startPageLocationPermissionRepository = dependencies.startPageLocationPermissionRepository,
            brandConfigProvider = dependencies.brandConfigProvider,
            retailBrandProvider = dependencies.retailBrandProvider,
            applyLesentaMissionUiOverride = dependencies.xRealRetailBrand
                .equals(other = "bistro", ignoreCase = true),
        )

        // The value is read once into a local so that the null check below can smart-cast it and
        // reach its state property. The same notificationsUnread is also given to
        // GetUserUnreadMessagesCountMiddleware above whether or not it is null.
        val notifications = dependencies.notificationsUnread
        // When unread notifications exist, the ViewModel also receives updateViewStateFlow, which
        // maps each unread state to its count, so a state whose count is 3 emits 3. It also
        // receives the mapper's invoke as mapperCallback. Otherwise the two-argument constructor
        // is used and those inputs take whatever defaults StartPageViewModel defines. Both
        // branches end in the same unchecked cast to T.
        return if (notifications != null) StartPageViewModel(
            model = model,
            mapper = startPageStateToViewStateMapper,
            updateViewStateFlow = notifications.state.map { unreadState -> unreadState.count },
            mapperCallback = startPageStateToViewStateMapper::invoke,
        ) as T
        else StartPageViewModel(
            model = model,
            mapper = startPageStateToViewStateMapper,
        ) as T
    }
}
