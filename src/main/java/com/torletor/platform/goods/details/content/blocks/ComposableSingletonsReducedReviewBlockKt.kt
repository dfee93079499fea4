/*
 * Draws the loading skeleton of a reduced review block as one lazy item. It is a row holding a
 * fixed rating card, a review card that takes the remaining width, and a narrow strip at the end.
 * Every piece is 88dp tall on backgroundPrimary with 12dp corners, so the three line up along one
 * band. The strip rounds only its start corners.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.star
import com.torletor.platform.palette.PlatformColors
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading
import com.torletor.uikit.resources.Dimensions

/**
 * Composable singletons initialized once and reused across the app lifetime.
 */
internal val reducedReviewLoadingItem: @Composable LazyItemScope.() -> Unit = {
    val dimens: Dimensions =
        LocalAppDimens.current
    val colors: PlatformColors = LocalAppColors.current
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .padding(
                top = dimens.smallSpacing,
                bottom = dimens.smallSpacing
            )
            .fillMaxWidth(fraction = 1f)
    ) {
        // Padding sits outside size, so this column takes 16 + 90 + 8 = 114dp of width while its
        // background covers only the inner 90 by 88dp.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 8.dp)
                .size(width = 90.dp, height = 88.dp)
                .background(
                    color = colors.backgroundPrimary,
                    shape = RoundedCornerShape(size = 12.dp)
                )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(start = 12.dp, top = 20.dp)
            ) {
                Box(
                    modifier = Modifier
                        .size(size = 24.dp)
                        .loading()
                )
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .width(24.dp)
                        .height(20.dp)
                        .loading()
                )
            }
            // This bar sits 6dp below the first row, so the card's content uses 20 + 24 + 6 + 18 =
            // 68dp of its 88dp height.
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, top = 6.dp)
                    .width(66.dp)
                    .height(18.dp)
                    .loading()
            )
        }
        // Weight 1f gives this card the width left after the 114dp rating column and the 8 + 16 =
        // 24dp end strip. Its 88dp height matches the rating card.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(weight = 1f)
                .height(88.dp)
                .background(
                    color = colors.backgroundPrimary,
                    shape = RoundedCornerShape(size = 12.dp)
                )
        ) {
            // spacedBy adds 4dp between all seven children, not only the stars. Five 16dp stars
            // and the 63dp box take 143dp and six gaps add 24dp, then the weighted Spacer takes
            // the rest and pushes the box to the end.
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                    .fillMaxWidth(fraction = 1f)
                    .height(16.dp)
            ) {
                // The rotation is set in graphicsLayer, which affects drawing only, so each star
                // still measures as a 16dp slot in the row.
                repeat(times = 5) {
                    // Rotated so that a star vertex points up.
                    Box(
                        modifier = Modifier.graphicsLayer { rotationZ = -90f }
                    ) {
                        // Clipping before loading() confines the placeholder to a five-pointed
                        // RoundedPolygon star outline instead of the whole 16dp square.
                        Box(
                            modifier = Modifier
                                .size(size = 16.dp)
                                .clip(shape = RoundedPolygonShape(RoundedPolygon.star(numVerticesPerRadius = 5)))
                                .loading()
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(weight = 1f))
                Box(
                    modifier = Modifier
                        .width(63.dp)
                        .height(13.dp)
                        .loading()
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                    .fillMaxWidth(fraction = 1f)
                    .height(13.dp)
                    .loading()
            )
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, top = 7.dp, end = 27.dp)
                    .fillMaxWidth(fraction = 1f)
                    .height(13.dp)
                    .loading()
            )
        }
        // The 8dp start padding lies outside the background, so only the 16 by 88dp area is
        // painted.
        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .width(16.dp)
                .height(88.dp)
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(
                        topStart = 12.dp,
                        bottomStart = 12.dp
                    )
                )
        )
    }
}
