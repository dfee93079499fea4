/*
 * Builds a no-argument click handler that requests closing the onboarding, passing the step taken
 * from the start page view state's onboarding state when it is invoked.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

private class CloseOnboardingClick(
    private val onEffect: (StartPageEffect) -> Unit,
    private val viewState: StartPageViewState
) : () -> Unit {
    override fun invoke() {
        onEffect(
            StartPageEffect.Onboarding.CloseOnboarding(
                viewState.onboardingViewState.step
            )
        )
    }
}
