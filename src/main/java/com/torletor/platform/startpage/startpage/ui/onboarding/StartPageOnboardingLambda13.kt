package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// The recompose flags are fixed, so the passed changed value is not used
class StartPageOnboardingLambda13(
	val imageId: Int?,
	val steps: OnboardingSteps,
	changed: Int
) : Function2<Composer, Int, Unit> {
	/**
	 * Flags are always 1; the incoming changed argument plays no part.
	 */
	override fun invoke(composer: Composer, changed: Int) {
		DrawOnboardImage(imageId, steps, composer, updateChangedFlags(1))
	}
}
