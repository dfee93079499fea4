/*
 * Close handler that first reports the StartPageAboutOnlineNextPressed analytics effect, then
 * emits CloseOnboarding for state.step, both through the same function.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class StartPageOnboardingLambda22(
	val function: Function1<StartPageEffect, Unit>,
	val state: OnboardingViewState
) : Function0<Unit> {
	override fun invoke() {
		StartPageEffect.Analytic.StartPageAboutOnlineNextPressed.run {
			function(this)
			function(StartPageEffect.Onboarding.CloseOnboarding(state.step))
		}
	}
}
