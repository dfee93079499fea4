/*
 * Turns each onboarding effect into a new HomeState by copying data classes, so the input state is
 * never changed. It covers the notifications onboarding step, the profile and voice-search flags,
 * a phased in-shop onboarding and the store-address warning flag. The in-shop flow moves from
 * Prepare (IDLE to PREFLIGHT) to Show (PREFLIGHT to VISIBLE), may take Next, and ends with Hide or
 * Complete. Ending resets the phase to IDLE and records "home.in_shop" in the overlay queue's
 * shownIds, after which Prepare and Show refuse to start it again. Close, Idle and StartTimer
 * return the state unchanged.
 */
package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.NotificationsOnBoardingState
import com.torletor.platform.main.home.mvi.states.OnBoardingInShopState

/**
 * Implementing the two-argument function type lets this object be passed anywhere an (effect,
 * state) -> state function is expected.
 */
object OnBoardingReducer : (OnBoardingEffect, HomeState) -> HomeState {

    /**
     * The when is an expression with no else branch, so every effect subtype must have a branch
     * here before the code compiles.
     */
    override fun invoke(effect: OnBoardingEffect, state: HomeState): HomeState {
        // Only the StoreAddressWarning branches read or write receiveMethodsState.
        val receiveEnabled = state.receiveMethodsState
        // The notification branches copy the nested onBoardingState, so fields of
        // notificationsState other than the step keep their values.
        val notifications = state.notificationsState
        // ShowNotificationsOnBoarding sets the step to FIRST_STEP and, in the same update, turns
        // off ordersState.orderOnboardingShown.
        val onBoarding = notifications.onBoardingState
        // The overlay queue changes only in the Hide and Complete branch, which may add the
        // in-shop key.
        val overlayQueue = state.overlayQueueState
        // The Prepare and Show guards and the Hide/Complete marking all test membership of the
        // in-shop key in this collection.
        val shownIds = overlayQueue.shownIds
        // This is the phase and step before the effect, and Prepare and Show compare against it.
        val inShop = state.onBoardingInShopState
        // A single local key is shared by the guards and the marking, so they always test and
        // record the same value.
        val inShopRouteKey = "home.in_shop"

        return when (effect) {
            is OnBoardingEffect.ShowNotificationsOnBoarding -> state.copy(
                notificationsState = notifications.copy(
                    onBoardingState = onBoarding.copy(
                        step = NotificationsOnBoardingState.Step.FIRST_STEP,
                    ),
                ),
                ordersState = state.ordersState.copy(orderOnboardingShown = true),
            )

            is OnBoardingEffect.NotificationsOnBoardingComplete -> state.copy(
                notificationsState = notifications.copy(
                    onBoardingState = onBoarding.copy(
                        step = NotificationsOnBoardingState.Step.GONE,
                    ),
                ),
            )

            is OnBoardingEffect.OnBoardingProfile.Show -> state.copy(isShownOnBoardingProfile = true)
            is OnBoardingEffect.OnBoardingProfile.Hide -> state.copy(isShownOnBoardingProfile = false)
            is OnBoardingEffect.OnBoardingProfile.Close -> state

            is OnBoardingEffect.VoiceSearchAi.Show -> state.copy(isShownOnBoardingVoiceSearchAi = true)
            is OnBoardingEffect.VoiceSearchAi.Hide -> state.copy(isShownOnBoardingVoiceSearchAi = false)
            is OnBoardingEffect.VoiceSearchAi.Close -> state

            is OnBoardingEffect.InShop.Prepare -> {
                // Подготовка возможна только из IDLE и если онбординг ещё не показывался
                if (
                    inShop.phase != OnBoardingInShopState.Phase.IDLE ||
                    inShopRouteKey in shownIds
                ) {
                    // Prepare is ignored when the phase is not IDLE or the key is already
                    // recorded. For example, Prepare during VISIBLE, or in IDLE after an earlier
                    // Complete, returns the same state.
                    state
                } else {
                    // The state is built fresh rather than copied, so only the phase and step
                    // given here are set explicitly.
                    state.copy(
                        onBoardingInShopState = OnBoardingInShopState(
                            phase = OnBoardingInShopState.Phase.PREFLIGHT,
                            step = OnBoardingInShopState.Step.FIRST_STEP,
                        )
                    )
                }
            }

            is OnBoardingEffect.InShop.Show -> {
                // PREFLIGHT → VISIBLE+FIRST_STEP, только если онбординг ещё не показывался
                if (inShop.phase != OnBoardingInShopState.Phase.PREFLIGHT || inShopRouteKey in shownIds) {
                    // Show that arrives without a prior Prepare finds the phase still IDLE and is
                    // ignored.
                    state
                } else {
                    // FIRST_STEP is repeated here, so Show always opens on the first step whatever
                    // step PREFLIGHT held.
                    state.copy(
                        onBoardingInShopState = OnBoardingInShopState(
                            phase = OnBoardingInShopState.Phase.VISIBLE,
                            step = OnBoardingInShopState.Step.FIRST_STEP,
                        )
                    )
                }
            }

            is OnBoardingEffect.InShop.Next -> state.copy(
                onBoardingInShopState = OnBoardingInShopState(
                    phase = OnBoardingInShopState.Phase.VISIBLE,
                    step = OnBoardingInShopState.Step.SECOND_STEP,
                )
            )

            is OnBoardingEffect.InShop.Hide,
            is OnBoardingEffect.InShop.Complete -> state.copy(
                onBoardingInShopState = OnBoardingInShopState(
                    phase = OnBoardingInShopState.Phase.IDLE,
                    step = OnBoardingInShopState.Step.GONE,
                ),
                // Помечаем онбординг показанным в очереди оверлеев
                overlayQueueState = if (inShopRouteKey in shownIds) {
                    // The same queue object is kept when the key is already present, so a second
                    // Hide or Complete adds no duplicate entry.
                    overlayQueue
                } else {
                    // Once the key is here, later Prepare and Show effects leave the state
                    // unchanged.
                    overlayQueue.copy(shownIds = shownIds + inShopRouteKey)
                },
            )

            is OnBoardingEffect.StoreAddressWarning.Show -> state.copy(
                receiveMethodsState = receiveEnabled.copy(isShowStoreAddressWarning = true),
            )
            is OnBoardingEffect.StoreAddressWarning.Hide,
            is OnBoardingEffect.StoreAddressWarning.ConfirmKeep -> state.copy(
                receiveMethodsState = receiveEnabled.copy(isShowStoreAddressWarning = false),
            )
            is OnBoardingEffect.StoreAddressWarning.Idle,
            is OnBoardingEffect.StoreAddressWarning.StartTimer -> state
        }
    }
}
