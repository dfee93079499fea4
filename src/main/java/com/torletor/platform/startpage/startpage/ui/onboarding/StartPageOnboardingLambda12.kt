package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// The recompose flags are fixed, so the passed changed value is not used
class StartPageOnboardingLambda12(
	val imageId: Int?,
	val steps: OnboardingSteps,
	changed: Int
) : Function2<Composer, Int, Unit> {
	/**
	 * Always passes 1 as the flags, whatever changed value the caller supplies.
	 */
	override fun invoke(composer: Composer, changed: Int) {
		DrawOnboardImage(imageId, steps, composer, updateChangedFlags(1))
	}
}
