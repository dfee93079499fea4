package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.goods_action.goods_action_details.android.content.ActionDetailsPageDataLambda0

/**
 * Any classId other than 0 requires function to be an ActionDetailsPageDataLambda0, or the cast
 * throws.
 */
class NewPromoBlockLambda7(private val classId: Int, private val function: Function1<Any, Unit>) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // classId selects which of the shared lambda bodies runs
        when (classId) {
            0 -> function(CartFinishEffect.Promo.CallPromoEffect(p1 as PromoEffect))
            else -> {
                val lambda = function as ActionDetailsPageDataLambda0
                // A null string is passed on as empty, so the lambda never receives null.
                val s = p1 as String?
                lambda.invoke(s ?: "")
            }
        }
    }
}
