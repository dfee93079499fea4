/*
 * Draws a pager indicator whose container shows at most three dots, with an active dot sliding
 * over a row of plain dots. The pager position is read through a Max3DotsPagerStateBridge and
 * mapped through function. It then becomes a fractional dot index, which sets both the active
 * dot's pixel offset and a shift of the whole row that keeps that dot in view.
 */
package com.torletor.uikit.components.pagerindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.resources.PaddingDimensions
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.sign

@Composable
fun Max3DotsPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier,
    pageCount: Int = pagerState.pageCount,
    function: (Int) -> Int = { it },
    selectedColor: Color,
    defaultColor: Color,
    indicatorPadding: PaddingDimensions,
    dotSize: Dp = indicatorPadding.eightDpSpacing,
    dotHeight: Dp = dotSize,
    spacing: Dp = indicatorPadding.fourDpSpacing,
    shape: Shape = CircleShape,
) {
    val state = pagerState
    val activeColor = selectedColor
    val dotColor = defaultColor
    val density = LocalDensity.current
    val itemWidthPx = with(density) { dotSize.roundToPx() }
    val spacingPx = with(density) { spacing.roundToPx() }
    // The viewport fits two dots when the pager has fewer than two pages and three when it has
    // more than three, plus 12dp of extra width.
    val visibleCandidateCount = state.pageCount.coerceIn(2, 3)
    val viewportWidth = (visibleCandidateCount - 1) * spacing + (visibleCandidateCount * dotSize + 12.dp)
    val containerShape = LocalAppShapes.current.chipsShape
    val spacingDimens = LocalAppDimens.current.paddingDimensions
    val indicatorContainerHeight = LocalAppDimens.current.mediumSpacing + dotHeight
    val bridge = remember(state) { Max3DotsPagerStateBridge(state) }

    val currentPageIndex = function(bridge.currentPage)
    val pageOffset = bridge.currentPageOffset
    val nextPageIndex = function(bridge.currentPage + sign(pageOffset).toInt())
    // Example with the identity mapping: page 2 with offset 0.3 gives next page 3 and 0.3 * 1 + 2
    // = 2.3. With offset -0.3 it gives next page 1 and 2 - 0.3 = 1.7.
    val unroundedCurrentPage = abs(pageOffset) * (nextPageIndex - currentPageIndex) + currentPageIndex
    val maxIndex = maxOf(pageCount - 1, 0)
    // Clamping keeps the active dot on the row even when the mapped indices fall outside the
    // pageCount dots.
    val clampedPage = unroundedCurrentPage.coerceIn(0f, maxIndex.toFloat())
    val basePage = floor(clampedPage)
    val pageFraction = clampedPage - basePage
    // The active dot stays in place for the first half of a swipe and moves during the second half.
    val targetIndex = if (pageFraction < 0.5f) basePage else (pageFraction - 0.5f) * 2f + basePage
    val step = itemWidthPx + spacingPx
    // Adding spacingPx matches the row's horizontal padding, so index 0 lines up with the first
    // dot.
    val targetOffsetX = (targetIndex * step).toInt() + spacingPx
    val activeDotWidthPx = itemWidthPx + spacingPx * 2
    val maxTargetOffset = (state.pageCount - 2) * step + spacingPx
    // Shift the row so that the active dot stays inside the visible window.
    val scrollPadding = if (state.pageCount > 3 && targetOffsetX > activeDotWidthPx) {
        // Example with 8px dots, 4px spacing and five pages: step 12, threshold 16, cap 40. Index
        // 1 gives offset 16 and no shift. Index 2 gives 28, so the shift is 12. Index 4 gives 52,
        // past the cap, so the shift is 24.
        if (targetOffsetX <= maxTargetOffset) targetOffsetX - activeDotWidthPx else maxTargetOffset - activeDotWidthPx
    } else {
        0
    }

    Box(
        modifier = modifier
            .width(viewportWidth)
            .height(indicatorContainerHeight)
            .background(LocalAppColors.current.backgroundPrimary, containerShape)
            .horizontalScroll(rememberScrollState())
            .clip(containerShape),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The row is drawn first, so the active dot below is painted on top of the plain dots.
        Row(
            modifier = Modifier
                .offset { IntOffset(x = -scrollPadding, y = 0) }
                .padding(horizontal = spacing, vertical = LocalAppDimens.current.smallSpacing)
                .width((pageCount - 1) * spacing + pageCount * dotSize),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            repeat(pageCount) {
                Box(modifier = Modifier.size(dotSize, dotHeight).background(dotColor, shape))
            }
        }

        // The active dot shares the row's shift and widens by four dot widths per unit of pager
        // offset fraction. It is painted only when there is at least one page.
        Box(
            modifier = Modifier
                .offset { IntOffset(x = targetOffsetX - scrollPadding, y = 0) }
                .size(width = abs(bridge.currentPageOffset) * (4f * dotSize) + dotSize, height = dotHeight)
                .then(if (pageCount > 0) Modifier.background(activeColor, shape) else Modifier),
        )
    }
}
