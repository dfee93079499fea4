/*
 * Turns a goods id and a price into navigation to the only-pickup sheet, one effect per call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class OnlyPickupSheetListener(
    private val onEffect: (GoodsSearchEffect) -> Unit
) : (String, Long) -> Unit {

    /**
     * Both values are passed on unchanged.
     */
    override fun invoke(
        goodsId: String,
        priceRub: Long
    ) {
        onEffect(GoodsSearchEffect.Navigate.OnlyPickupSheet(goodsId, priceRub))
    }
}
