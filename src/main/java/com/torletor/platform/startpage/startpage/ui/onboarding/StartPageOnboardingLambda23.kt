/*
 * Row content rendering state.rightButton as a semibold footnote colored with mainPrimary from
 * LocalAppColors.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

class StartPageOnboardingLambda23(
	val state: OnboardingViewState
) : Function3<RowScope, Composer, Int, Unit> {
	@OptIn(InternalComposeApi::class)
	override fun invoke(receiver: RowScope, composer: Composer, changed: Int) {
		// Skips the text when the composition can be reused
		if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
			Texts.Footnote1SemiBold(text = state.rightButton, color = composer.consume(LocalAppColors).mainPrimary)
		} else {
			// Runs only when changed and 0x11 equals 16, as with changed = 0x10, and the composer
			// permits skipping; with 0x11 the text is drawn instead.
			composer.skipToGroupEnd()
		}
	}
}
