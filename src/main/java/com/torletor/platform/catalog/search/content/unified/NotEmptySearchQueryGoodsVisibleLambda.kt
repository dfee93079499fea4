/*
 * Passes the list of visible goods, each an id with its VisibleAnalytics, to the effect callback
 * inside a GoodsVisible item effect, without changing or skipping any entry.
 */
package com.torletor.platform.catalog.search.content.unified

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

internal class NotEmptySearchQueryGoodsVisibleLambda(
    private val function: (GoodsSearchEffect) -> Unit,
) : (List<Pair<String, VisibleAnalytics>>) -> Unit {
    override fun invoke(goodsOnScreen: List<Pair<String, VisibleAnalytics>>) {
        function(GoodsSearchEffect.Items.GoodsVisible(goodsOnScreen))
    }
}
