/*
 * Handles the onboarding's primary button. In single-step mode it reports an analytic event that
 * depends on the step and then closes the onboarding. Otherwise it advances to the next step held
 * in the compose state.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class OnboardingPrimaryAction(
    private val state: OnboardingViewState,
    private val onEffect: (StartPageEffect) -> Unit,
    private val composeState: OnboardingComposeState
) : () -> Unit {
    override fun invoke() {
        // When only one step is shown there is no next step to go to, so the branch reports the
        // event and then closes.
        if (state.isShowOnlyOneStep) {
            when (state.step) {
                // ANTARES reports the online-next event. Every other step reports the shop-mode OK
                // event.
                OnboardingSteps.ANTARES -> onEffect(StartPageEffect.Analytic.StartPageAboutOnlineNextPressed)
                else -> onEffect(StartPageEffect.Analytic.StartPageAboutShopModeOkPressed)
            }
            onEffect(StartPageEffect.Onboarding.CloseOnboarding(state.step))
        } else {
            onEffect(StartPageEffect.Onboarding.NextStep(composeState.nextOnboardingStep))
        }
    }
}
