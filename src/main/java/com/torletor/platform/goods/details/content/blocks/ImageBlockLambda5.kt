/*
 * Like the other size chart wrapper, it composes SizeChart from the captured modifier, state and
 * click handler.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.details.GoodsViewState

class ImageBlockLambda5(val modifier: Modifier, val state: GoodsViewState.SizeChartViewState, val onClick: () -> Unit, changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SizeChart(modifier, state, onClick)
    }
}
