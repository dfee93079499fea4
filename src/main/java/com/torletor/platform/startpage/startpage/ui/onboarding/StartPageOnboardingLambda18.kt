/*
 * Reruns DrawFirstOnboardingStep with the two effect callbacks, the view state and the highlight
 * rectangle captured at construction.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect

import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

// The recompose flags are fixed, so the passed changed value is not used
class StartPageOnboardingLambda18(
	val function: Function1<StartPageEffect, Unit>,
	val viewState: OnboardingViewState,
	val otherFunction: Function1<StartPageEffect, Unit>,
	val rect: Rect,
	changed: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changed: Int) {
		// function and otherFunction are passed in that order, and swapping them would hand each
		// callback's role to the other.
		DrawFirstOnboardingStep(function, viewState, otherFunction, rect, composer, updateChangedFlags(385))
	}
}
