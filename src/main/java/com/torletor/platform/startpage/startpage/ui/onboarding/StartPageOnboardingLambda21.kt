/*
 * Close handler that emits CloseOnboarding for state.step, read when the handler runs from the
 * view state captured at construction.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class StartPageOnboardingLambda21(
	val function: Function1<StartPageEffect, Unit>,
	val state: OnboardingViewState
) : Function0<Unit> {
	override fun invoke() {
		function(StartPageEffect.Onboarding.CloseOnboarding(state.step))
	}
}
