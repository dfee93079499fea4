/*
 * Turns a goods id into navigation to that goods' details, emitting one effect per call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class ToGoodsDetailsListener(
    private val onEffect: (GoodsSearchEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        onEffect(GoodsSearchEffect.Navigate.ToGoodsDetails(goodsId))
    }
}
