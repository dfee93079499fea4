/*
 * Draws a rounded placeholder block in the current highlight color, shown while categories load;
 * reading highlightColor.value during composition redraws the block whenever that color changes.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun LoadingPlaceholderItem(
    highlightColor: State<Color>
) {
    // Modifier order matters: the top padding sits outside the fixed height, and the background is
    // drawn inside the horizontal padding. With 16dp spacing and a 56dp cell, the item takes 72dp
    // and the colored block is 56dp tall and 32dp narrower than the list.
    Box(
        modifier = Modifier
            .padding(top = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth()
            .height(LocalAppDimens.current.cellButtonWithTitleHeight)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(highlightColor.value, RoundedCornerShape(12.dp))
    )
}
