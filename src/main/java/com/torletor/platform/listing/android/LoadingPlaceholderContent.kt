/*
 * Composes one lazy-list item from a full-width Column holding a three-box row, a wide-plus-square
 * row, another three-box row and a short centered bar. Each shape carries the loading modifier.
 * Every dimension is derived from spacing and boxSize, so one instance can serve every placeholder
 * slot.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import com.torletor.uikit.extensions.loading

// Skeleton of three rows of shimmering boxes shown while items are loading.
class LoadingPlaceholderContent(
    private val spacing: Dp,
    private val boxSize: Dp,
    private val background: Color
) {
    /**
     * This is held as a value, so every placeholder slot gets the same lambda. The background
     * comes after fillMaxWidth, so it spans the full item width.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Column(
            Modifier
                .fillMaxWidth()
                .background(background)
        ) {
            // Each row has a side inset of spacing*2 and spacing/2 above and below, so two stacked
            // rows end up exactly spacing apart. With spacing 8dp that is 16dp at the sides and
            // 8dp between rows.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing * 2, vertical = spacing / 2)
            ) {
                Box(
                    Modifier
                        .size(boxSize)
                        .loading()
                )
                Spacer(Modifier.size(spacing))
                Box(
                    Modifier
                        .size(boxSize)
                        .loading()
                )
                Spacer(Modifier.size(spacing))
                Box(
                    Modifier
                        .size(boxSize)
                        .loading()
                )
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing * 2, vertical = spacing / 2)
            ) {
                // A width of 2*boxSize+spacing covers the first two columns of the three-box rows,
                // so the square after it lines up with the third column. With boxSize 100dp and
                // spacing 8dp this box is 208dp wide, and the square starts at 216dp, as it does
                // in the other rows.
                Box(
                    Modifier
                        .width(2 * boxSize + spacing)
                        .height(boxSize)
                        .loading()
                )
                Spacer(Modifier.size(spacing))
                Box(
                    Modifier
                        .size(boxSize)
                        .loading()
                )
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing * 2, vertical = spacing / 2)
            ) {
                Box(
                    Modifier
                        .size(boxSize)
                        .loading()
                )
                Spacer(Modifier.size(spacing))
                Box(
                    Modifier
                        .size(boxSize)
                        .loading()
                )
                Spacer(Modifier.size(spacing))
                Box(
                    Modifier
                        .size(boxSize)
                        .loading()
                )
            }
            // Padding comes before the size and loading modifiers, so the spacing surrounds the
            // bar without being covered by the loading effect. The bar is boxSize wide and a
            // quarter as tall, for example 100dp by 25dp.
            Box(
                Modifier
                    .padding(spacing)
                    .width(boxSize)
                    .height(boxSize / 4)
                    .loading()
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}
