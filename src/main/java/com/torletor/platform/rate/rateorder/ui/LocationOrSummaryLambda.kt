/*
 * Composable wrapper that picks one of two screen contents at runtime. It casts the untyped
 * captured view state and extra value to the types the chosen content expects, and passes the
 * callback through unchanged.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.cart.checkout.content.summary.SummaryStepContent
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

// classId 0 draws the location format content, any other value draws the checkout summary step.
class LocationOrSummaryLambda(
    private val viewState: Any,
    private val function: (Any) -> Unit,
    private val extra: Any,
    private val classId: Int
) {
    /**
     * The view-state cast throws ClassCastException when classId does not match the captured
     * objects. The generic casts check only the raw MutableState or function type.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (classId) {
            // Here extra must be the Rect state; in the other branch it must be a one-argument
            // callback.
            0 -> DrawLocationFormatContent(
                viewState as RateOrderViewState,
                function,
                extra as MutableState<Rect?>
            )
            else -> SummaryStepContent(
                viewState as CheckoutViewStateNew,
                function,
                extra as (Any) -> Unit
            )
        }
    }
}
