/*
 * Named color pairs for non-clickable areas, each giving a text color and a background color. Both
 * colors are composable lambdas, so LocalAppColors is read each time they are invoked during
 * composition, and the result follows the current theme.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

sealed class NonClickAreaColors(
    val text: @Composable () -> Color,
    val background: @Composable () -> Color,
) {
    object Attention : NonClickAreaColors(
        text = { LocalAppColors.current.accentRed },
        background = { LocalAppColors.current.secondaryRed }
    )

    object Info : NonClickAreaColors(
        text = { LocalAppColors.current.accentOrange },
        background = { LocalAppColors.current.secondaryOrange }
    )

    /**
     * Light is the one pair built from neutral text and background colors rather than an accent
     * and its secondary shade.
     */
    object Light : NonClickAreaColors(
        text = { LocalAppColors.current.textPrimary },
        background = { LocalAppColors.current.backgroundSecondary }
    )

    object Pink : NonClickAreaColors(
        text = { LocalAppColors.current.accentPurple },
        background = { LocalAppColors.current.secondaryPurple }
    )
}
