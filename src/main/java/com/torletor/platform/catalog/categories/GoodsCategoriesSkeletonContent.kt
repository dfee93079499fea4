/*
 * Draws a static placeholder for the goods categories screen while real content loads: one
 * vertical list holding an actions row, a two-row tile grid, a spacer and a product carousel.
 * Every shimmering shape is made by ShimmerBlock or ShimmerCircle. Each clips a Box to a rounded
 * or circular shape and then applies the ui kit's loading modifier. Grid tile sizes come from the
 * screen width so the rows line up across the padded width. All other pieces use fixed dp sizes
 * plus the shared app dimensions and colors.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

@Composable
internal fun GoodsCategoriesSkeleton(modifier: Modifier = Modifier) {
    // Four fixed items with no data behind them. The list scrolls only if the placeholders are
    // taller than the screen.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundPrimary)
    ) {
        // Actions block: 4 columns, circle + two text lines
        item {
            CategoriesActionsSkeleton()
        }

        // Grid mock: square and wide tiles
        item {
            CategoriesGridSkeleton()
        }

        item {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
        }

        item {
            SelectionCarouselSkeleton()
        }
    }
}

@Composable
internal fun CategoriesActionsSkeleton() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 12.dp, bottom = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Gives the four columns equal weight. A spacer follows every column except the last (i ==
        // 3), so there are three largeSpacing gaps. The weights share whatever width is left after
        // those gaps.
        repeat(4) { i ->
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ShimmerCircle()
                Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
                ShimmerBlock(
                    modifier = Modifier.width(55.dp).height(11.dp),
                    cornerRadius = 8.dp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                ShimmerBlock(
                    modifier = Modifier.width(39.dp).height(11.dp),
                    cornerRadius = 8.dp,
                )
            }
            if (i != 3) {
                Spacer(modifier = Modifier.width(LocalAppDimens.current.largeSpacing))
            }
        }
    }
}

@Composable
internal fun CategoriesGridSkeleton() {
    // screenWidthDp is a whole number of dp. The tile maths is done in Float and turned into Dp
    // with .dp at the call sites.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Assumes 16 dp of padding on each side. The Column below pads by largeSpacing on each side,
    // so the tiles fill the row exactly only when largeSpacing is 16 dp.
    val horizontalPadding = 16f + 16f
    // Must equal the spacedBy(8.dp) used inside GridRowAAA and GridRowBWide, or the computed
    // widths will not add up to the row width.
    val gap = 8f
    // Example with a 360 dp screen: (360 - 32 - 16) / 3 = 104 dp per square. The wide tile is 2 *
    // 104 + 8 = 216 dp, so row B is 104 + 8 + 216 = 328 dp, the same as row A.
    val threeCols = (screenWidth - horizontalPadding - 2f * gap) / 3f
    val wideWidth = 2f * threeCols + gap

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Row A: [Л1][Л2][Л3] square
        GridRowAAA(threeCols.dp)
        // Uses the same 8 dp as the horizontal gap, so rows and columns are spaced evenly.
        Spacer(modifier = Modifier.height(gap.dp))

        // Row B: [Л4 square][Л5 wide]
        GridRowBWide(threeCols.dp, wideWidth.dp)
        // The trailing gap after the last row leaves room before the next list item.
        Spacer(modifier = Modifier.height(gap.dp))
    }
}

@Composable
internal fun GridRowAAA(threeColWidth: Dp) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Three squares with two 8 dp gaps fill the width. With a 104 dp side: 3 * 104 + 16 = 328
        // dp.
        repeat(3) {
            ShimmerBlock(
                modifier = Modifier
                    .width(threeColWidth)
                    .height(threeColWidth),
            )
        }
    }
}

@Composable
internal fun GridRowBWide(squareSize: Dp, wideWidth: Dp) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The wide tile spans two columns plus the gap between them. Its right edge therefore
        // lines up with the third square of row A.
        ShimmerBlock(modifier = Modifier.size(squareSize))
        ShimmerBlock(
            modifier = Modifier.width(wideWidth).height(squareSize),
        )
    }
}

@Composable
internal fun SelectionCarouselSkeleton(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize sizes this background to the Box after the Column below has been
        // measured, so it grows with the carousel. The padding after it insets the background
        // horizontally by largeSpacing.
        ShimmerBlock(
            modifier = Modifier
                .matchParentSize()
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            cornerRadius = 20.dp,
        )

        // The bottom padding makes the Box taller than the cards, so the shimmering background
        // extends below them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Double inset: one largeSpacing matches the background's own inset, and the second
            // places content inside that background.
            val sideInset = LocalAppDimens.current.largeSpacing + LocalAppDimens.current.largeSpacing
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = sideInset)
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The header placeholders are plain boxes in backgroundPrimary rather than
                // shimmer. They appear as solid shapes laid over the shimmering background.
                Box(
                    modifier = Modifier
                        .width(128.dp)
                        .height(20.dp)
                        .clip(RoundedCornerShape(LocalAppDimens.current.cornerRadius))
                        .background(LocalAppColors.current.backgroundPrimary),
                )
                Box(
                    modifier = Modifier
                        .width(49.dp)
                        .height(24.dp)
                        .clip(RoundedCornerShape(LocalAppDimens.current.cornerRadius))
                        .background(LocalAppColors.current.backgroundPrimary),
                )
            }

            // Content padding lines the first and last cards up with the header while letting the
            // row scroll to the screen edges.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    start = sideInset,
                    end = sideInset,
                ),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
            ) {
                items(3) {
                    ProductSkeletonCard()
                }
            }
        }
    }
}

@Composable
internal fun ProductSkeletonCard() {
    // Fixed 141 x 145 dp card with a 12 dp rounded outline. It is filled with backgroundPrimary so
    // it stands out from the shimmer behind it.
    Box(
        modifier = Modifier
            .size(width = 141.dp, height = 145.dp)
            .clip(RoundedCornerShape(12.dp))
            .shadow(12.dp, RoundedCornerShape(12.dp), clip = false)
            .background(LocalAppColors.current.backgroundPrimary),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(LocalAppDimens.current.mediumSpacing),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 125 dp width fills the padded card width exactly when mediumSpacing is 8 dp (141
            // - 2 * 8).
            ShimmerBlock(
                modifier = Modifier.size(width = 125.dp, height = 80.dp),
                cornerRadius = 10.dp,
            )
            // 89 dp of top padding is the 80 dp image height plus a 9 dp gap, so the text lines
            // start below the image.
            Column(
                modifier = Modifier.padding(top = 89.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ShimmerBlock(
                    modifier = Modifier.width(55.dp).height(13.dp),
                    cornerRadius = 36.dp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                ShimmerBlock(
                    modifier = Modifier.width(71.dp).height(16.dp),
                    cornerRadius = 36.dp,
                )
            }
            // Aligned to the bottom-end corner of the padded area. It is declared last, so it
            // draws over any sibling it overlaps.
            ShimmerBlock(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(40.dp),
                cornerRadius = 8.dp,
            )
        }
    }
}

/**
 * The caller must always supply a size through modifier. The default corner radius is read from
 * LocalAppDimens when the block is composed. Clipping comes before loading so the effect stays
 * inside the rounded shape.
 */
@Composable
internal fun ShimmerBlock(
    modifier: Modifier,
    cornerRadius: Dp = LocalAppDimens.current.cornerRadius,
) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)).loading(),
    )
}

/**
 * The size is applied before the circular clip, so the loading effect fills a circle of that
 * diameter, 60 dp by default.
 */
@Composable
internal fun ShimmerCircle(modifier: Modifier = Modifier, size: Dp = 60.dp) {
    Box(
        modifier = modifier.size(size).clip(CircleShape).loading(),
    )
}
