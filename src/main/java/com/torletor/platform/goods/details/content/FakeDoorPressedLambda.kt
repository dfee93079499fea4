/*
 * Turns a category callback into a FakeDoorPressed effect and sends it to the screen's effect
 * handler.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class FakeDoorPressedLambda(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : (String) -> Unit {
    override fun invoke(category: String) {
        onEffect.invoke(GoodsDetailsEffect.FakeDoorPressed(category))
    }
}
