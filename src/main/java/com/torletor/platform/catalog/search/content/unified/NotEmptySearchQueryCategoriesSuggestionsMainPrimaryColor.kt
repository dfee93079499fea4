/*
 * Returns the mainPrimary color of LocalAppColors as read at the invocation site, so surrounding
 * providers of that composition local determine the result.
 */
package com.torletor.platform.catalog.search.content.unified

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.torletor.uikit.LocalAppColors

internal class NotEmptySearchQueryCategoriesSuggestionsMainPrimaryColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color {
        return LocalAppColors.current.mainPrimary
    }
}
