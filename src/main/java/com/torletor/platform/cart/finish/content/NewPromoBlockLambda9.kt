/*
 * No-argument callback that sends a fixed event to the captured function. It sends
 * CartFinishEffect.Analytics.CouponPressed when classId is 0 and RecipesListIntent.RetryFirstPage
 * for any other classId.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.recipes.recipeslist.intent.RecipesListIntent

class NewPromoBlockLambda9(private val classId: Int, private val function: Function1<Any, Unit>) : Function0<Unit> {
    override fun invoke() {
        // classId selects which of the shared lambda bodies runs
        when (classId) {
            0 -> function(CartFinishEffect.Analytics.CouponPressed)
            else -> function(RecipesListIntent.RetryFirstPage)
        }
    }
}
