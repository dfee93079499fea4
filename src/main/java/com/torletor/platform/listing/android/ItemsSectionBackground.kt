/*
 * Draws a full-width lazy-list item in two layers. The outer Box is painted with the secondary
 * background, and its only child is an empty strip, largeSpacing tall, painted with the primary
 * background and rounded 20dp at its top corners only.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun LazyItemScope.ItemsSectionBackground() {
    // The outer Box sets no height, so it takes the inner strip's height; the secondary colour
    // then shows only in the two rounded top corners, where the primary shape leaves it uncovered.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundSecondary),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalAppDimens.current.largeSpacing)
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    ),
                ),
            contentAlignment = Alignment.TopStart,
        ) {}
    }
}
