/*
 * Row content showing state.rightButton on one line as a semibold footnote in the LocalAppColors
 * mainPrimary color.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.text.style.TextOverflow

import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

class StartPageOnboardingLambda17(
	val state: OnboardingViewState
) : Function3<RowScope, Composer, Int, Unit> {
	@OptIn(InternalComposeApi::class)
	override fun invoke(receiver: RowScope, composer: Composer, changed: Int) {
		// Skips the text when the composition can be reused
		if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
			// maxLines = 1 with Ellipsis cuts a long label short with an ellipsis instead of
			// wrapping it, unlike the same content in StartPageOnboardingLambda10 and
			// StartPageOnboardingLambda23.
			Texts.Footnote1SemiBold(
					maxLines = 1,
					overflow = TextOverflow.Ellipsis,
					text = state.rightButton,
					color = composer.consume(LocalAppColors).mainPrimary
				)
		} else {
			composer.skipToGroupEnd()
		}
	}
}
