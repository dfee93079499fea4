/*
 * Click handler that moves onboarding on by emitting NextStep with OnboardingSteps.SECOND through
 * function.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class StartPageOnboardingLambda16(
	val function: Function1<StartPageEffect, Unit>
) : Function0<Unit> {
	override fun invoke() {
		function(StartPageEffect.Onboarding.NextStep(OnboardingSteps.SECOND))
	}
}
