/*
 * Reruns DrawOnboardFadeLayer with the color, states, callback and rectangle captured at
 * construction whenever the composer restarts that scope.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color

import com.torletor.platform.startpage.startpage.OnboardingViewState

class StartPageOnboardingLambda1(
	val color: Color,
	val state: OnboardingComposeState,
	val function: Function1<OnboardingComposeState, Unit>,
	val viewState: OnboardingViewState,
	val rect: Rect,
	val changed: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, force: Int) {
		// OR-ing in 1 sets the force bit so the rerun is not skipped; the force argument goes
		// unused.
		DrawOnboardFadeLayer(color, state, function, viewState, rect, composer, updateChangedFlags(changed or 1))
	}
}
