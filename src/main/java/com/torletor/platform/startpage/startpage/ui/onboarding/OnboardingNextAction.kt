/*
 * Handles the onboarding's secondary action. It branches first on whether the user is new, then on
 * the current step's ordinal. Each branch emits one or more StartPageEffects through onEffect, in
 * order. Some branches advance or close the onboarding, some navigate away, and for returning
 * users the default branch steps back to the compose state's previous step.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class OnboardingNextAction(
    private val state: OnboardingViewState,
    private val onEffect: (StartPageEffect) -> Unit,
    private val composeState: OnboardingComposeState
) : () -> Unit {
    override fun invoke() {
        // Branches follow the declaration order of OnboardingSteps.
        if (state.isNewUser) {
            // For new users, ordinals 0, 4, 6 and any other unmatched value fall through with no
            // effect.
            when (state.step.ordinal) {
                1 -> onEffect(
                    StartPageEffect.Onboarding.NextStep(OnboardingSteps.SKIP)
                )
                // The analytic event is emitted before the navigation to auth, so it is reported
                // even if navigation leaves the screen.
                2 -> {
                    onEffect(StartPageEffect.Analytic.StartPageAboutCard1LoginPressed)
                    onEffect(StartPageEffect.Navigation.ToAuth())
                }
                // The sequence is analytic, then the store button click, then close. The close
                // uses the step the onboarding was on when tapped.
                3 -> {
                    onEffect(StartPageEffect.Analytic.StartPageAboutShopModeGoToPressed)
                    onEffect(StartPageEffect.ClickInStoreButton)
                    onEffect(StartPageEffect.Onboarding.CloseOnboarding(state.step))
                }
                // This navigates to the map but emits no close, so the onboarding step is left as
                // it was.
                5 -> onEffect(
                    StartPageEffect.Navigation.ToMap(
                        SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT,
                        false,
                        true
                    )
                )
                7 -> onEffect(
                    StartPageEffect.Onboarding.CloseOnboarding(state.step)
                )
            }
        } else {
            // For returning users, every ordinal not listed here falls to else, which emits
            // PreviousStep with composeState.previousOnboardingStep.
            when (state.step.ordinal) {
                2 -> onEffect(
                    StartPageEffect.Onboarding.NextStep(OnboardingSteps.SKIP)
                )
                // Ordinals 3 and 6 share the new user's store sequence: analytic, store click,
                // then close.
                3, 6 -> {
                    onEffect(StartPageEffect.Analytic.StartPageAboutShopModeGoToPressed)
                    onEffect(StartPageEffect.ClickInStoreButton)
                    onEffect(StartPageEffect.Onboarding.CloseOnboarding(state.step))
                }
                7 -> onEffect(
                    StartPageEffect.Onboarding.CloseOnboarding(state.step)
                )
                else -> onEffect(
                    StartPageEffect.Onboarding.PreviousStep(composeState.previousOnboardingStep)
                )
            }
        }
    }
}
