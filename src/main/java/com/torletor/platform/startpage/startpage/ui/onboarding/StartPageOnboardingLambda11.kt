/*
 * Reruns DrawOnboardMessage when the composer restarts that scope, passing the captured rectangle,
 * view state, both compose-state callbacks, the nullable measured size and the compose state.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

import com.torletor.platform.startpage.startpage.OnboardingViewState

class StartPageOnboardingLambda11(
	val rect: Rect,
	val viewState: OnboardingViewState,
	val function: Function1<OnboardingComposeState, Unit>,
	val sizeState: State<IntSize?>,
	val composeState: OnboardingComposeState,
	val otherFunction: Function1<OnboardingComposeState, Unit>,
	val changed: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, force: Int) {
		// Arguments follow DrawOnboardMessage's parameter order, so function and otherFunction
		// must not be swapped; OR-ing in 1 forces the rerun.
		DrawOnboardMessage(
			rect,
			viewState,
			function,
			sizeState,
			composeState,
			otherFunction,
			composer,
			updateChangedFlags(changed or 1)
		)
	}
}
