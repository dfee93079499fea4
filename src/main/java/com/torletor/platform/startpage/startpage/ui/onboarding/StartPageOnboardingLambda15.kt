/*
 * Click handler that asks to skip onboarding by emitting NextStep with OnboardingSteps.SKIP
 * through function.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class StartPageOnboardingLambda15(
	val function: Function1<StartPageEffect, Unit>
) : Function0<Unit> {
	override fun invoke() {
		function(StartPageEffect.Onboarding.NextStep(OnboardingSteps.SKIP))
	}
}
