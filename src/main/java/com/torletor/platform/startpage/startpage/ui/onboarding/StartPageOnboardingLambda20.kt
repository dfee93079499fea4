/*
 * Stores each reported size, null included, in the shared MutableState so that readers of it
 * recompose.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class StartPageOnboardingLambda20(
	val state: MutableState<IntSize?>
) : Function1<IntSize?, Unit> {
	override fun invoke(event: IntSize?) {
		state.value = event
	}
}
