/*
 * Assembles the start page's state holder around a single Store, built from a fully populated
 * default StartPageState, the injected middlewares and StartPageReducer. After construction the
 * model holds no logic of its own: effect and stateFlow both go straight to that one store
 * instance. Each middleware is typed as a function that receives the effect stream and the state
 * stream and returns a stream of further effects. UI side effects travel separately through the
 * shared flow passed in, which the model only exposes again.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.entity.startpage.Basket
import com.torletor.platform.entity.toggles.DarkStoresConfig
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.goals.state.AvailableGoalState
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.android.viewstate.RatingStarsData
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.startpage.startpage.StartPageSideEffect
import com.torletor.platform.startpage.startpage.mvi.reducer.StartPageReducer
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.platform.toggle.values.ExpStatusOnLandingValues
import com.torletor.platform.view.state.LifecycleState

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Owns the start page Store. Its CoroutineScope is delegated to ModelCoroutineScopeMain built from
 * dispatchers, and that same scope runs the store. The constructor flags only seed the default
 * state. The middlewares arrive as a Set, so they keep the order they were added in.
 */
class StartPageModel(
    authStatus: Boolean,
    expAutoDetectionStoreForNewUser: Boolean,
    middlewares: Set<(Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    newPromoV3Override: List<NewPromoOverrideData>?,
    expNewPromoFromNetwork: Boolean,
    newPromoNetwork: NewPromoOverrideData?,
    darkStoresConfig: DarkStoresConfig,
    expNewBsCatalogStartPageV2: Boolean,
    expNewBsCatalogStartPage: Boolean,
    expStartPageFreeDelivery: Boolean,
    expStatusOnLandingValues: ExpStatusOnLandingValues,
    sideEffectsFlow: MutableSharedFlow<StartPageSideEffect>,
) : Model<StartPageState, StartPageEffect>, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    /**
     * Exposed unchanged, so whoever collects it and whoever emits into it share the exact flow
     * instance the caller supplied; nothing in this class emits into it.
     */
    val sideEffectsFlow = sideEffectsFlow

    /**
     * Built once during construction and seeded with a complete default state. It starts not
     * initialized and needing a refresh, with lifecycle NOT_CREATED and delivery as the delivery
     * type. Authorization comes from authStatus, onboarding is off at step NONE and no order is
     * being edited. There are no reviewable items, their scheduled source is START_PAGE, and
     * hasActualSubscriptions is null rather than false. The experiment flags land only in
     * Experiments, with the three promo inputs grouped into ExpNewPromoState, while
     * darkStoresConfig goes into MissionsState. StartPageEffect.Initialize is handed over as the
     * only initial effect.
     */
    val store: Store<StartPageEffect, StartPageState> = Store(
        this,
        StoreData(
            middlewares = middlewares,
            initialState = StartPageState(
                isInit = false,
                isAddressSetupLoading = false,
                deliveryType = DeliveryType.delivery,
                isAuthorized = authStatus,
                addressState = AddressState(
                    true,
                    null,
                    true,
                    persistentListOf(),
                    null,
                    AddressState.NavigationType.UNKNOWN
                ),
                currentSelectedStore = null,
                bonusCardsState = BonusCardsState(true, true, false, false, null, null, false),
                loyaltyInfoState = LoyaltyInfoState(true, false, null, null, null, null, false, false, false),
                achievementsState = AchievementsState(true, false, null),
                missionsState = MissionsState(true, false, false, emptyList(), darkStoresConfig, null, null),
                navigationButtonsState = NavigationButtonsState(Basket(0, null, null, null, null), true, null),
                nearbyStoresState = NearbyStoresState(
                    false,
                    null,
                    null,
                    null,
                    NearbyStoresState.CoordinatesSource.UNKNOWN,
                    emptyList(),
                    true,
                    null
                ),
                currentUserState = CurrentUserState(null, AvailableGoalState(null), emptyList(), null, false),
                bottomSheetState = BottomSheetState(
                    false,
                    BottomSheetState.BottomSheetType.RecentOrderChoice,
                    SupportViewState(),
                    false,
                    RatingStarsData(),
                    emptyList()
                ),
                lifecycleState = LifecycleState.NOT_CREATED,
                experiments = Experiments(
                    expNewPromoState = ExpNewPromoState(
                        newPromoV3Override = newPromoV3Override,
                        expNewPromoNetwork = expNewPromoFromNetwork,
                        newPromoNetwork = newPromoNetwork
                    ),
                    expNewBsCatalogStartPageV2 = expNewBsCatalogStartPageV2,
                    expNewBsCatalogStartPage = expNewBsCatalogStartPage,
                    expStartPageFreeDelivery = expStartPageFreeDelivery,
                    expStatusOnLanding = expStatusOnLandingValues,
                    expAutoDetectionStoreForNewUser = expAutoDetectionStoreForNewUser
                ),
                onboardingState = OnboardingState(
                    showOnboarding = false,
                    onboardingStep = OnboardingSteps.NONE,
                    isNewUser = false,
                    continueOnboarding = false,
                    isShowOnlyOneStep = false
                ),
                reviewableItems = emptyList(),
                isReviewableItemsHidden = false,
                scheduledReviewableItemsLoad = false,
                scheduledReviewableItemsSource = ReviewSource.START_PAGE,
                orderState = OrderState(false, null),
                notificationsState = NotificationsState(true, false),
                needToRefresh = true,
                hasActualSubscriptions = null,
                isFullScreenSkeleton = false,
            ),
            initialEffects = listOf(StartPageEffect.Initialize),
            logger = logger,
            reducer = StartPageReducer(),
            dispatchers = dispatchers
        )
    )

    /**
     * The store's own flow is exposed directly, so observers see exactly what the store publishes
     * with no extra mapping or buffering added by the model.
     */
    override val stateFlow = store.stateFlow

    /**
     * Forwards every effect without filtering or lifecycle checks, so any StartPageEffect reaches
     * the store as is and the result is whatever store.effect returns.
     */
    override fun effect(effect: StartPageEffect) = store.effect(effect)
}
