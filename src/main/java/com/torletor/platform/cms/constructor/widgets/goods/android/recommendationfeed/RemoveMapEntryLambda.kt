/*
 * Builds a callback that removes one key from a snapshot state map; a missing key leaves the map
 * unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import androidx.compose.runtime.snapshots.SnapshotStateMap

fun RemoveMapEntryLambda(map: SnapshotStateMap<Int, Pair<Float, Float>>): (Int) -> Unit =
    RemoveMapEntry@{ key: Int ->
        map.remove(key)
    }
