/*
 * Draws the left button's label as Footnote1SemiBold text in the theme's mainPrimary color. It is
 * declared as a RowScope extension, so it can only be called inside a row's content.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

private class OnboardingLeftButtonText(private val state: OnboardingViewState) {

    @Composable
    operator fun RowScope.invoke() {
        // orEmpty turns a null leftButton into an empty string, so the text is still composed
        // rather than skipped.
        Texts.Footnote1SemiBold(
            text = state.leftButton.orEmpty(),
            color = LocalAppColors.current.mainPrimary
        )
    }
}
