/*
 * Builds the tint for the promo cell's trailing icon; the returned lambda reads isPromoCopied and
 * the theme colors only when it is invoked during composition.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.platform.goals.goaltasks.viewstate.HeaderViewState
import com.torletor.uikit.LocalAppColors

// Green once the promo code has been copied, primary otherwise.
internal fun InstantCompletedIconColor(
    viewState: HeaderViewState.Completed.Instant,
): @Composable () -> Color = {
    if (viewState.isPromoCopied) {
        LocalAppColors.current.accentGreen
    } else {
        LocalAppColors.current.mainPrimary
    }
}
