/*
 * Disposal handler that removes one product row's entries from the shared focus-requester and
 * layout-coordinate maps when its effect leaves composition.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

private class InStockRowCleanup(
    private val inStockRequesters: SnapshotStateMap<String, FocusRequester>,
    private val goods: HorizontalProductPreviewData,
    private val inStockRowCoordinates: SnapshotStateMap<String, LayoutCoordinates>,
) : DisposableEffectResult {
    /**
     * Both maps use goods.goodsId as the key, and removing a key that is already gone does
     * nothing.
     */
    override fun dispose() {
        inStockRequesters.remove(goods.goodsId)
        inStockRowCoordinates.remove(goods.goodsId)
    }
}
