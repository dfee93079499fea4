/*
 * Draws one loading row by calling CategoryContent with no item and no popup state, so
 * placeholders share the layout of real category rows.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

@Composable
internal fun CategoryItemContent(
    viewState: CategoriesViewState,
    highlightColor: State<Color>,
    painter: Painter,
    onEffect: (CategoriesEffect) -> Unit
) {
    // Loading placeholder: no category item and no description popup
    CategoryContent(viewState, null, highlightColor, painter, null, onEffect)
}
