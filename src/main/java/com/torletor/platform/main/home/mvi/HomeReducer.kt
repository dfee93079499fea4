/*
 * Computes the next HomeState for each HomeEffect and is used as the Store's reducer. Most effect
 * families go to dedicated reducers. Popup, cart-edit, lifecycle, scroll, search-hint and
 * refresh-request effects are handled inline by copying only the fields they touch. Effects that
 * just trigger work elsewhere, such as navigation, snackbar and analytics, return the state
 * unchanged. Because the when has no else branch, every new HomeEffect subtype must be given a
 * branch here.
 */
package com.torletor.platform.main.home.mvi

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.main.game.reducer.GameReducer
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.AvailableGoalEffect
import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect
import com.torletor.platform.main.home.mvi.effects.CmsHostStateEffect
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.CustomSearchHintEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.ExternalOverlayEffect
import com.torletor.platform.main.home.mvi.effects.GameEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.HomeOverlaySessionEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.NotificationsEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import com.torletor.platform.main.home.mvi.effects.OrderForRateEffect
import com.torletor.platform.main.home.mvi.effects.OverlayCandidateStorageEffect
import com.torletor.platform.main.home.mvi.effects.PopupEffect
import com.torletor.platform.main.home.mvi.effects.ReceiveMethodsEffect
import com.torletor.platform.main.home.mvi.effects.RecentOrdersStatusesEffect
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect
import com.torletor.platform.main.home.mvi.effects.SnackbarEffect
import com.torletor.platform.main.home.mvi.effects.TabBarEffect
import com.torletor.platform.main.home.mvi.effects.UserEffect
import com.torletor.platform.main.home.mvi.reducer.AvailableGoalReducer
import com.torletor.platform.main.home.mvi.reducer.BottomSheetReducer
import com.torletor.platform.main.home.mvi.reducer.CmsHostReducer
import com.torletor.platform.main.home.mvi.reducer.DeliveryMissionsReducer
import com.torletor.platform.main.home.mvi.reducer.DeliveryMissionsReducerNew
import com.torletor.platform.main.home.mvi.reducer.ExternalOverlayReducer
import com.torletor.platform.main.home.mvi.reducer.HomeOverlaySessionReducer
import com.torletor.platform.main.home.mvi.reducer.NotificationReducer
import com.torletor.platform.main.home.mvi.reducer.OnBoardingReducer
import com.torletor.platform.main.home.mvi.reducer.OrderForRateReducer
import com.torletor.platform.main.home.mvi.reducer.OverlayCandidateStorageReducer
import com.torletor.platform.main.home.mvi.reducer.ReceiveMethodsReducer
import com.torletor.platform.main.home.mvi.reducer.RecentOrdersStatusesReducer
import com.torletor.platform.main.home.mvi.reducer.ReviewableItemsReducer
import com.torletor.platform.main.home.mvi.reducer.UserReducer
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.view.state.isResumed

/**
 * Implements the reducer function type so it can be passed straight to StoreData.
 * brandConfigProvider is consulted only when choosing between the two delivery mission reducers.
 */
class HomeReducer(
    private val brandConfigProvider: BrandConfigProvider,
) : (HomeEffect, HomeState) -> HomeState {

    /**
     * These three are kept as fields, so one instance serves every call. ExternalOverlayReducer
     * and HomeOverlaySessionReducer, by contrast, are constructed anew for each effect.
     */
    private val deliveryMissionsReducer = DeliveryMissionsReducer()
    private val deliveryMissionsReducerNew = DeliveryMissionsReducerNew()
    private val reviewableItemsReducer = ReviewableItemsReducer()

    override fun invoke(effect: HomeEffect, state: HomeState): HomeState {
        // This is the state before the effect, captured once so each popup branch copies from the
        // same snapshot.
        val popupState = state.popupState

        // For DeliveryMissionEffect, the new reducer always runs first. Its result is kept only
        // when it is non-null and startPage().supportsStartPage is true; otherwise the older
        // reducer handles the same effect from the unchanged state.
        return when (effect) {
            is ContentReloadTriggerEffect -> state
            is CmsHostStateEffect -> CmsHostReducer(effect, state)
            is ReceiveMethodsEffect -> ReceiveMethodsReducer(effect, state)
            is NotificationsEffect -> NotificationReducer(effect, state)
            is UserEffect -> UserReducer(effect, state)
            is RecentOrdersStatusesEffect -> RecentOrdersStatusesReducer(effect, state)
            is OrderForRateEffect -> OrderForRateReducer(effect, state)
            is BottomSheetEffect -> BottomSheetReducer(effect, state)
            is ReviewableItemsEffect -> reviewableItemsReducer(effect, state)
            is DeliveryMissionEffect -> deliveryMissionsReducerNew(effect, state)
                ?.takeIf { brandConfigProvider.startPage().supportsStartPage }
                ?: deliveryMissionsReducer(effect, state)
            is GameEffect -> GameReducer(effect, state)
            is AvailableGoalEffect -> AvailableGoalReducer(effect, state)
            is OnBoardingEffect -> OnBoardingReducer(effect, state)
            is SnackbarEffect -> state
            is NavigationEffect -> state
            is PopupEffect -> when (effect) {
                is PopupEffect.Load -> state
                is PopupEffect.Loaded -> state.copy(
                    popupState = popupState.copy(
                        popup = effect.popup,
                        isVisible = false,
                        isRequested = false,
                        activeMode = effect.mode,
                    ),
                )
                is PopupEffect.Show -> {
                    // activeMode comes from the last Loaded or ResetForMode; when it is null, the
                    // current delivery type is used. For example, with activeMode null and
                    // delivery type pickup, pickup is added to shownModes. Because shownModes is a
                    // set, a second show in the same mode adds nothing.
                    val mode = popupState.activeMode ?: state.receiveMethodsState.deliveryType
                    // activeMode is left as it was; only the popup, visibility, request flag and
                    // shownModes change.
                    state.copy(
                        popupState = popupState.copy(
                            popup = effect.popup,
                            isVisible = true,
                            isRequested = false,
                            shownModes = popupState.shownModes + mode,
                        ),
                    )
                }
                is PopupEffect.Dismiss -> state.copy(
                    popupState = popupState.copy(popup = null, isVisible = false, isRequested = false),
                )
                is PopupEffect.PreloadImageAndTryShow -> state.copy(
                    popupState = popupState.copy(isRequested = true),
                )
                is PopupEffect.ResetForMode ->
                    if (!popupState.isVisible) {
                        // A reset applies only while nothing is visible. It drops the loaded popup
                        // and the pending request and switches activeMode, but keeps shownModes.
                        state.copy(
                            popupState = popupState.copy(
                                popup = null,
                                isRequested = false,
                                activeMode = effect.mode,
                            ),
                        )
                    } else {
                        // While a popup is on screen, the reset is ignored, so the visible popup
                        // and its mode stay intact.
                        state
                    }
                // Only shownModes is emptied; the current popup, its visibility and activeMode
                // stay as they are.
                PopupEffect.ClearShownModes ->
                    state.copy(popupState = popupState.copy(shownModes = emptySet()))
            }
            is OverlayCandidateStorageEffect -> OverlayCandidateStorageReducer(effect, state)
            is ExternalOverlayEffect -> ExternalOverlayReducer()(effect, state)
            is HomeOverlaySessionEffect -> HomeOverlaySessionReducer()(effect, state)
            is HomeEffect.CartEditState -> {
                // Mirrors the cart edit flag into isOrderUpdating and leaves the other order
                // fields untouched.
                state.copy(
                    ordersState = state.ordersState.copy(
                        isOrderUpdating = effect.isEdit,
                    ),
                )
            }
            is HomeEffect.OnLifecycleChanged -> {
                // Taken from the new lifecycle state, not the stored one.
                val isAppResumed = effect.lifecycleState.isResumed
                val overlayQueueState = state.overlayQueueState

                // lifecycleState is always replaced; overlayQueueState changes at most once per
                // state lifetime.
                state.copy(
                    lifecycleState = effect.lifecycleState,
                    // The screen is marked visible once, on its first resume.
                    overlayQueueState = if (isAppResumed && !overlayQueueState.wasScreenVisible) {
                        // On the first resume, wasScreenVisible becomes true. Later pauses and
                        // resumes leave it true, because no branch here sets it back to false.
                        overlayQueueState.copy(wasScreenVisible = true)
                    } else {
                        // The same instance is kept when the screen is not resumed or was already
                        // marked visible.
                        overlayQueueState
                    },
                )
            }
            is HomeEffect.ScrollToTop -> state.copy(needScrollToTop = effect.trigger)
            is HomeEffect.ScrollToRelation -> state.copy(scrollToRelationId = null)
            is CustomSearchHintEffect.Fetched ->
                state.copy(customSearchHint = effect.hint)
            is HomeEffect.CheckEditingOrder,
            is HomeEffect.TryShowAskPushPermission,
            is AnalyticsEffect,
            is HomeEffect.CartLookup,
            is HomeEffect.CheckEditingOrder.ShowBottomSheet,
            is TabBarEffect,
            is HomeEffect.OrdersFloatingActionClick -> {
                // These effects only trigger work outside the reducer, so the same state instance
                // is returned.
                state
            }
            is HomeEffect.RequestCmsHostRefreshOnScreenResume -> {
                // Each request produces a new value, 0 to 1 to 2, even when requests repeat with
                // nothing else changed. As an Int, it would wrap to a negative value only after
                // Int.MAX_VALUE increments.
                state.copy(
                    cmsHostRefreshOnScreenResumeRequestId =
                    state.cmsHostRefreshOnScreenResumeRequestId + 1,
                )
            }
        }
    }
}
