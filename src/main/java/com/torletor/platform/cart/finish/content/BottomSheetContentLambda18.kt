/*
 * Routes one argument to one of two actions chosen by classId. Id 0 wraps a PromoEffect and sends
 * it to the context's effect function. Any other id stores a layout's position in a MutableState.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

private class BottomSheetContentLambda18(
    /* 0 */
    private val captured: Any,
    private val classId: Int
) : Function1<Any?, Unit> {
    // classId selects which of the merged lambdas runs
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Unit {
      // A captured value or argument of the wrong type for the chosen id throws ClassCastException
      // when the cast runs.
      when (classId) {
        // The else branch stores localToRoot(Offset.Zero), which is the layout's top-left corner
        // in root coordinates.
        0 -> (captured as BottomSheetContentContext).effect(CartFinishEffect.Promo.CallPromoEffect(p1 as PromoEffect))
        else -> (captured as MutableState<Offset>).value = (p1 as LayoutCoordinates).localToRoot(Offset.Zero)
      }
    }
}
