/*
 * Forwards the on-screen goods list, pairs of an id string and its VisibleAnalytics, unchanged to
 * the effect callback as a GoodsSelectionVisible item effect; an empty list is forwarded as well.
 */
package com.torletor.platform.catalog.search.content.unified

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

internal class NotEmptySearchQueryGoodsSelectionVisibleLambda(
    private val function: (GoodsSearchEffect) -> Unit,
) : (List<Pair<String, VisibleAnalytics>>) -> Unit {
    override fun invoke(goodsOnScreen: List<Pair<String, VisibleAnalytics>>) {
        function(GoodsSearchEffect.Items.GoodsSelectionVisible(goodsOnScreen))
    }
}
