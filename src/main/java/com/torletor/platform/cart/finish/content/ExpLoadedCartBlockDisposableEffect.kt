/*
 * Runs inside a DisposableEffect to register a preview's BringIntoViewRequester by goodsId. On
 * disposal it removes that entry and the matching entry in the coordinates map.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

private fun DisposableEffectScope.ExpLoadedCartBlockDisposableEffect(
    requesters: SnapshotStateMap<String, BringIntoViewRequester>,
    data: HorizontalProductPreviewData,
    requester: BringIntoViewRequester,
    coordinates: SnapshotStateMap<String, LayoutCoordinates>
): DisposableEffectResult {
    // Overwrites any requester already stored under the same goodsId.
    requesters[data.goodsId] = requester
    // Clearing both maps means no stale requester or coordinates stay after the item leaves
    // composition. A second item with the same goodsId shares one slot, so either disposal clears
    // it.
    return onDispose {
        requesters.remove(data.goodsId)
        coordinates.remove(data.goodsId)
    }
}
