/*
 * Sealed model for the center content of a row: a title, a title with subtitle, or a title-only
 * variant with fixed presentation; each variant carries a test tag.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

sealed class BodyCenter(val testTag: String = "") {
    class Title(
        val title: String,
        testTag: String = "",
    ) : BodyCenter(
        testTag = testTag,
    )

    class TitleWithSubtitle(
        val title: String,
        val subtitle: String,
        val subtitleDoubleLine: Boolean = false,
        testTag: String = "",
        val testTagSubTitle: String = "",
        val idForUserX: String? = null,
    ) : BodyCenter(
        testTag = testTag,
    )

    /**
     * Passes no test tag, so testTag is always empty. Centering, text color and the one-line limit
     * are fixed rather than set by the caller.
     */
    class OnlyTitle(val title: String) : BodyCenter() {
        val isCenteringContent = true
        /**
         * Kept as a composable lambda so the color is read from the theme when used in
         * composition.
         */
        val textColor: @Composable () -> Color = BodyCenterOnlyTitleTextColor
        val maxLines = 1
    }
}
