/*
 * Renders a goods preview row, passing the view state's previews and extra count straight through.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable

import com.torletor.platform.orderstatus.redesign.viewstate.AboutOrderViewState

@Composable
internal fun AboutOrderGoodsPreviewsContent(state: AboutOrderViewState) {
    GoodsPreviewsRowRedesign(
        goods = state.previews,
        extraCount = state.extraCount,
    )
}
