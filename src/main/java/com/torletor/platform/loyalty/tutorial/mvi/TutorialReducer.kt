/*
 * Pure state transitions for the tutorial: loading effects set isLoading and the retry flag, a
 * successful load replaces sums, and every other effect returns the state unchanged.
 */
package com.torletor.platform.loyalty.tutorial.mvi

internal class TutorialReducer : (TutorialEffect, TutorialState) -> TutorialState {
    override fun invoke(effect: TutorialEffect, state: TutorialState): TutorialState {
        return when (effect) {
            TutorialEffect.LoyaltyLimit.Load -> {
                state.copy(isLoading = true)
            }

            is TutorialEffect.LoyaltyLimit.LoadingError -> {
                state.copy(isLoading = false, isShowRepeat = true)
            }

            is TutorialEffect.LoyaltyLimit.LoadingSuccess -> {
                // Success also clears an isShowRepeat set by an earlier failure.
                state.copy(sums = effect.sums, isLoading = false, isShowRepeat = false)
            }

            is TutorialEffect.SendTutorialShown,
            is TutorialEffect.Navigation,
            is TutorialEffect.SideEffect.FragmentResult -> {
                state
            }
        }
    }
}
