/*
 * Passes each list of string and visibility-analytics pairs it receives to onEffect as a
 * GoodsVisible also-buy listing effect; it keeps no state and does no filtering.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

class AlsoBuyGoodsVisibleHandler(private val onEffect: (GoodsDetailsEffect) -> Unit) : Function1<List<Pair<String, GoodsDetailsState.VisibleAnalytics>>, Unit> {
    override fun invoke(list: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) {
        onEffect.invoke(GoodsDetailsEffect.AlsoBuyGoods.Listing.GoodsVisible(list))
    }
}
