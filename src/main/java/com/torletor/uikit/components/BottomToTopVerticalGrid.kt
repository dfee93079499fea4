package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp

/**
 * BottomToTopVerticalGrid
 * Composable for displaying a list of items with fixed space between them.
 * @param modifier modifier to carry into layout
 * @param spacing the space between items in the grid
 * @param content the content to display
 * */
@Composable
fun BottomToTopVerticalGrid(
    modifier: Modifier = Modifier,
    spacing: Dp,
    content: @Composable () -> Unit
) {

    // The policy is rebuilt only when spacing changes, so recompositions with the same spacing
    // reuse one instance.
    val measurePolicy = remember(spacing) {
        BottomToTopVerticalGridMeasurePolicy(
            spacing = spacing
        )
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )

}
