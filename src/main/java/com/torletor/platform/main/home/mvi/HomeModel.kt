/*
 * Builds and owns the home screen's Store. It assembles the initial HomeState from the constructor
 * inputs, wires in the middleware set and a HomeReducer, and queues
 * ContentReloadTriggerEffect.Initialize as the first effect. Callers read state through stateFlow
 * and send events through effect, which hands them to the store. The model is its own
 * CoroutineScope, delegated to ModelCoroutineScopeMain, and it passes itself to the Store, so the
 * store is tied to the model's lifetime.
 */
package com.torletor.platform.main.home.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.goals.state.AvailableGoalState
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.android.viewstate.RatingStarsData
import com.torletor.platform.main.home.HomePageAdditionalFlow
import com.torletor.platform.main.home.HomePageArguments
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.CmsHostHomeState
import com.torletor.platform.main.home.mvi.states.ExternalOverlaysState
import com.torletor.platform.main.home.mvi.states.GameState
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.NotificationsOnBoardingState
import com.torletor.platform.main.home.mvi.states.NotificationsState
import com.torletor.platform.main.home.mvi.states.OnBoardingInShopState
import com.torletor.platform.main.home.mvi.states.OrdersState
import com.torletor.platform.main.home.mvi.states.OverlayCandidateStorage
import com.torletor.platform.main.home.mvi.states.PopupState
import com.torletor.platform.main.home.mvi.states.ReceiveMethodsState
import com.torletor.platform.main.home.mvi.states.UserState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.overlay.orchestrator.OverlayQueueState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each middleware function receives a flow of effects and a flow of states and returns a flow of
 * further effects. isAuthorized, deliveryType, experiments and homePageArguments are read only
 * while the initial state is built, and user starts as null even when isAuthorized is true.
 */
internal class HomeModel(
    middleware: Set<(Flow<HomeEffect>, Flow<HomeState>) -> Flow<HomeEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    experiments: HomeExperiments,
    isAuthorized: Boolean,
    deliveryType: DeliveryType,
    brandConfigProvider: BrandConfigProvider,
    homePageArguments: HomePageArguments,
) : HomeInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The value returned by home() is discarded, so only the call itself matters. Kotlin runs init
     * blocks and property initializers in declaration order, which is why this block sits above
     * store; moving it below would run it after the Store is created.
     */
    init {
        // The home page config is resolved before the initial state is built.
        brandConfigProvider.home()
    }

    /**
     * Only receiveMethodsState, userState.isAuthorized, experiments, scrollToRelationId and
     * overlayQueueState.suppressedByDeeplink depend on constructor input; every other field starts
     * at a fixed default. For example, arguments whose initialFlags contain DEEPLINK_TARGET start
     * with suppressedByDeeplink true, and otherwise it is false. bottomSheetDeliveryMissionsState
     * uses ReceiveMethodsState's own defaults rather than deliveryType. Both request ids start at
     * 0, and HomeReducer increments cmsHostRefreshOnScreenResumeRequestId.
     */
    private val store = Store(
        this,
        StoreData(
            middlewares = middleware,
            initialState = HomeState(
                receiveMethodsState = ReceiveMethodsState(deliveryType),
                error = null,
                userState = UserState(
                    user = null,
                    isAuthorized = isAuthorized,
                    isNewUser = false,
                    isNewLoyaltyProgramMember = null,
                ),
                notificationsState = NotificationsState(
                    onBoardingState = NotificationsOnBoardingState(
                        step = NotificationsOnBoardingState.Step.GONE,
                    ),
                    notificationsEnabled = false,
                ),
                ordersState = OrdersState(
                    recentOrdersStatuses = emptyList(),
                    userOrderStatisticsData = null,
                    orderOnboardingShown = null,
                    isOrderUpdating = false,
                    isOrderRateAlreadyShown = null,
                    deliveryOrderForRatingOld = null,
                    deliveryOrderForRatingNew = null,
                ),
                gameState = GameState.None,
                availableGoalState = AvailableGoalState(availableGoal = null),
                bottomSheetDeliveryMissionsState = ReceiveMethodsState(),
                bottomSheetMode = null,
                isShownOnBoardingProfile = false,
                isShownOnBoardingVoiceSearchAi = false,
                onBoardingInShopState = OnBoardingInShopState(
                    step = OnBoardingInShopState.Step.GONE,
                    phase = OnBoardingInShopState.Phase.IDLE,
                ),
                lifecycleState = LifecycleState.NOT_CREATED,
                experiments = experiments,
                reviewableItems = emptyList(),
                isReviewableItemsHidden = false,
                scheduledReviewableItemsLoad = false,
                scheduledReviewableItemsSource = ReviewSource.MAIN_PAGE,
                ratingStarsData = RatingStarsData(),
                popupState = PopupState(
                    popup = null,
                    isVisible = false,
                    isRequested = false,
                    activeMode = null,
                    shownModes = emptySet(),
                ),
                overlayCandidateStorage = OverlayCandidateStorage(
                    rateOrderCandidate = null,
                    popupCandidate = null,
                    newbieOfferReady = false,
                ),
                customSearchHint = null,
                needScrollToTop = false,
                scrollToRelationId = homePageArguments.scrollToRelationId,
                cmsHostState = CmsHostHomeState(
                    isLoading = false,
                    isRefreshing = false,
                    isContentLoaded = false,
                    hasSearchWidget = false,
                    error = null,
                ),
                cmsStructureForceReloadRequestId = 0,
                cmsHostRefreshOnScreenResumeRequestId = 0,
                externalOverlaysState = ExternalOverlaysState(overlays = emptyList()),
                overlayQueueState = OverlayQueueState(
                    shownIds = emptySet(),
                    suppressedByDeeplink = HomePageAdditionalFlow.DEEPLINK_TARGET in
                        homePageArguments.initialFlags,
                    wasScreenVisible = false,
                ),
            ),
            initialEffects = listOf(ContentReloadTriggerEffect.Initialize),
            logger = logger,
            reducer = HomeReducer(
                brandConfigProvider = brandConfigProvider,
            ),
            dispatchers = dispatchers,
        ),
    )

    /**
     * Exposes the store's flow directly, so collectors first see the initial state built above and
     * then the states the reducer produces.
     */
    override val stateFlow: StateFlow<HomeState> = store.stateFlow

    /**
     * Adds no filtering or ordering of its own; every event is passed to the store as it arrives.
     */
    override fun effect(event: HomeEffect) {
        store.effect(event)
    }
}
