/*
 * Draws a placeholder for the combo listing: a fixed two-column grid of four skeleton cards that
 * cannot be scrolled. Each card's width comes from the screen width in the current configuration
 * and the app dimensions.
 */
package com.torletor.platform.combo.combolisting.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.productpreview.MaxiVerticalProductSkeletonCombo

@Composable
internal fun ComboListingSkeleton(modifier: Modifier = Modifier) {
    val config = LocalConfiguration.current
    // The dimensions supply both the gap used in the card width and the grid's outer padding.
    val dimens = LocalAppDimens.current
    // (screen width - spacing between 2 columns) / 2 columns
    val cardWidth = ((config.screenWidthDp.dp - dimens.smallSpacing) / 2f)

    // Scrolling is off, so any placeholder that falls below the viewport is never reachable.
    val skeletonCount = 4

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(dimens.largeSpacing),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled = false
    ) {
        // The keys are just the indices 0 to 3. They stay stable across recompositions, so the
        // grid keeps the same items.
        val itemKeys = List(skeletonCount) { it }
        items(
            count = itemKeys.size,
            key = { index -> itemKeys[index] }
        ) {
            // With a 360dp screen and a smallSpacing of 8dp, each card is (360 - 8) / 2 = 176dp
            // wide.
            MaxiVerticalProductSkeletonCombo(cardWidth)
        }
    }
}
