/*
 * Adapts the four-argument goods-operation callback used by the stamps flow into a single
 * StartGoodsOperation effect sent to the given sink.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.cart.GoodsOperationUtils

class PersonalPromoDetailsContentLambda29(
    private val function: (PersonalPromoDetailsEffect) -> Unit
) : Function4<String, String, Boolean, GoodsOperationUtils.Operation.AddToCart, Unit> {
    override fun invoke(
        p1: String, p2: String, p3: Boolean, p4: GoodsOperationUtils.Operation.AddToCart
    ) {
        // Only the first string and the AddToCart operation reach the effect. The second string
        // and the Boolean are ignored.
        function(
            PersonalPromoDetailsEffect.StartGoodsOperation(
                p1,
                p4
            )
        )
    }
}
