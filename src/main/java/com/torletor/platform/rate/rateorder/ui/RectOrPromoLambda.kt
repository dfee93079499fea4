/*
 * Single-argument callback that acts according to classId. It either updates a Rect state with an
 * element's bounds in root coordinates, or wraps an incoming PromoEffect and passes it to a
 * captured callback. Both the captured object and the argument are untyped and cast inside each
 * branch.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect

// classId 0 tracks the root bounds of a layout, any other value forwards a promo effect.
class RectOrPromoLambda(
    private val captured: Any,
    private val classId: Int
) : (Any) -> Unit {
    /**
     * A mismatched argument, for example a PromoEffect when classId is 0, throws
     * ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any) {
        when (classId) {
            0 -> {
                val state = captured as MutableState<Rect?>
                val coordinates = argument as LayoutCoordinates
                val rect = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates)
                // As in LayoutBoundsLambda, the state is assigned only when the bounds actually
                // differ.
                if (state.value != rect) {
                    state.value = rect
                }
            }
            else -> {
                val function = captured as (Any) -> Unit
                val effect = argument as PromoEffect
                // The receiver never gets the promo effect directly; it gets it inside
                // CheckoutEffect.CallPromoEffect.
                function(CheckoutEffect.CallPromoEffect(effect))
            }
        }
    }
}
