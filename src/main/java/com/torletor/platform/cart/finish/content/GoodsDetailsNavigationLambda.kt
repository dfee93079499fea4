/*
 * Turns a goods id into a GoodsDetails navigation effect and sends it through onEffect; the id
 * passes through unchanged.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class GoodsDetailsNavigationLambda(
    private val onEffect: (CartFinishEffect) -> Unit
) : Function1<String, Unit> {
    override fun invoke(goodsId: String) {
        onEffect(
            CartFinishEffect.Navigation.GoodsDetails(
                goodsId
            )
        )
    }
}
