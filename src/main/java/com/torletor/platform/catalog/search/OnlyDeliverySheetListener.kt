/*
 * Turns a goods id and a price into navigation to the only-delivery sheet, one effect per call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class OnlyDeliverySheetListener(
    private val onEffect: (GoodsSearchEffect) -> Unit
) : (String, Long) -> Unit {

    /**
     * Both values are passed on unchanged.
     */
    override fun invoke(
        goodsId: String,
        priceRub: Long
    ) {
        onEffect(GoodsSearchEffect.Navigate.OnlyDeliverySheet(goodsId, priceRub))
    }
}
