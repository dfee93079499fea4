/*
 * Stores a chip's left and right edges under its index in a Compose snapshot map; a repeated index
 * overwrites the earlier pair.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import androidx.compose.runtime.snapshots.SnapshotStateMap

class ChipBoundsPut(
    private val target: SnapshotStateMap<Int, Pair<Float, Float>>,
) : (Int, Float, Float) -> Unit {
    override fun invoke(index: Int, left: Float, right: Float) {
        target[index] = left to right
    }
}
