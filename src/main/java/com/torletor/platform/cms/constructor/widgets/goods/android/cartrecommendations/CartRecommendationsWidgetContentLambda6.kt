/*
 * Records where a product image starts, keyed by the product's hash code, in a snapshot map that
 * Compose can observe.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import androidx.compose.runtime.snapshots.SnapshotStateMap

class CartRecommendationsWidgetContentLambda6(
    private val imageStartBounds: SnapshotStateMap<Int, Pair<Float, Float>>,
) : Function3<Int, Float, Float, Unit> {
    override fun invoke(
        productHashCode: Int,
        left: Float,
        top: Float,
    ) {
        // Writing the same hash code again replaces the earlier left/top pair, so each product
        // keeps only its latest position.
        imageStartBounds[productHashCode] = left to top
    }
}
