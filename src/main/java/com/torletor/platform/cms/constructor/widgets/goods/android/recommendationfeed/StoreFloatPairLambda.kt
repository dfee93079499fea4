/*
 * Builds a callback that saves a scroll position, as a pair of floats, under an integer key.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * An existing key's pair is overwritten.
 */
fun StoreFloatPairLambda(map: SnapshotStateMap<Int, Pair<Float, Float>>): (Int, Float, Float) -> Unit =
    StoreFloatPair@{ key: Int, firstVisibleItemIndex: Float, firstVisibleItemScrollOffset: Float ->
        map[key] = Pair(firstVisibleItemIndex, firstVisibleItemScrollOffset)
    }
