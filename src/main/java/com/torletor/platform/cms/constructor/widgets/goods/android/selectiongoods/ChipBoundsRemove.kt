/*
 * Drops the stored bounds for one chip index from the shared snapshot map; an index that is absent
 * changes nothing.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import androidx.compose.runtime.snapshots.SnapshotStateMap

class ChipBoundsRemove(
    private val target: SnapshotStateMap<Int, Pair<Float, Float>>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        target.remove(index)
    }
}
