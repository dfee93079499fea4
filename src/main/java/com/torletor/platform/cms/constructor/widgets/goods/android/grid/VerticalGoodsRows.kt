package com.torletor.platform.cms.constructor.widgets.goods.android.grid

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.torletor.uikit.Theme

@Composable
fun rememberVerticalGoodsGridBounds(): VerticalGoodsGridBounds = remember { VerticalGoodsGridBounds() }

@Composable
fun verticalGoodsRowHeight(): Dp = Theme.dimens.verticalProductPreview.maxi.height

@Composable
fun VerticalGoodsRows(
    rowCount: Int,
    rowHeight: Dp,
    contentTopInWindow: MutableState<Float?>,
    onRowBounds: (rowIndex: Int, topInWindow: Float, bottomInWindow: Float) -> Unit,
    onRowDisposed: (rowIndex: Int) -> Unit,
    row: @Composable RowScope.(rowIndex: Int) -> Unit,
) {
    repeat(rowCount) { rowIndex ->
        DisposableEffect(rowIndex) {
            onDispose { onRowDisposed(rowIndex) }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .onGloballyPositioned { coordinates ->
                    if (contentTopInWindow.value != null) {
                        val top = coordinates.positionInWindow().y
                        onRowBounds(rowIndex, top, top + coordinates.size.height)
                    }
                },
        ) {
            row(rowIndex)
        }
    }
}

@Composable
fun VerticalGoodsGridScrollToEndEffect(
    bounds: VerticalGoodsGridBounds,
    rowCount: Int,
    onEndReached: () -> Unit,
) {
    val windowHeight = with(LocalDensity.current) { LocalConfiguration.current.screenHeightDp.toFloat() * density }
    val currentOnEndReached by rememberUpdatedState(onEndReached)
    val detector = remember(bounds) { ScrollToEndDetector(ignoreInitialGeometry = false) }
    LaunchedEffect(bounds, rowCount) {
        snapshotFlow { bounds.contentBounds.value }.collect { contentBounds ->
            val sample = ScrollToEndSample(
                rowCount = rowCount,
                hasGeometry = contentBounds != null,
                isNearEnd = contentBounds != null && contentBounds.second <= 2 * windowHeight,
                contentTop = contentBounds?.first,
            )
            if (sample.rowCount > 0 && sample.isNearEnd &&
                (!detector.wasNearEnd || detector.lastRowCount != sample.rowCount)
            ) {
                currentOnEndReached()
            }
            detector.wasNearEnd = sample.isNearEnd
            detector.lastRowCount = sample.rowCount
            detector.lastContentTop = sample.contentTop
        }
    }
}
