/*
 * A composable lambda that shows SizeChart with the captured modifier, size chart state and click
 * handler.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.details.GoodsViewState

class ImageBlockLambda4(val modifier: Modifier, val state: GoodsViewState.SizeChartViewState, val onClick: () -> Unit, changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SizeChart(modifier, state, onClick)
    }
}
