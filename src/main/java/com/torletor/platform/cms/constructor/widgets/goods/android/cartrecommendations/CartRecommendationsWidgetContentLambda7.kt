/*
 * Drops a product's recorded image start position from the shared snapshot map.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import androidx.compose.runtime.snapshots.SnapshotStateMap

class CartRecommendationsWidgetContentLambda7(
    private val imageStartBounds: SnapshotStateMap<Int, Pair<Float, Float>>,
) : Function1<Int, Unit> {
    override fun invoke(productHashCode: Int) {
        // Removing a hash code that is absent leaves the map unchanged.
        imageStartBounds.remove(productHashCode)
    }
}
