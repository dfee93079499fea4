/*
 * Yields the backgroundSecondary color from LocalAppColors, read from the composition where invoke
 * runs, so the nearest provider of that local decides the value.
 */
package com.torletor.platform.catalog.search.content.unified

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.torletor.uikit.LocalAppColors

internal class NotEmptySearchQueryCategoriesSuggestionsBackgroundSecondaryColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color {
        return LocalAppColors.current.backgroundSecondary
    }
}
