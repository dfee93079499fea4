/*
 * Passes a goods id to the handler as a fake door press effect, one effect per call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class FakeDoorPressedListener(
    private val onEffect: (GoodsSearchEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        onEffect(GoodsSearchEffect.FakeDoorPressed(goodsId))
    }
}
