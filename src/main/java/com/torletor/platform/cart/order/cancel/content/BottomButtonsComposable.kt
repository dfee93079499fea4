/*
 * Composable lambda object that renders the bottom buttons from a view state and view model fixed
 * at construction.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.OrderCancelViewState

class BottomButtonsComposable(
    private val state: OrderCancelViewState,
    private val model: OrderCancelViewModel,
) : @Composable () -> Unit {
    /**
     * The state is captured when the object is built, so showing a newer view state needs a new
     * instance.
     */
    @Composable
    override fun invoke() {
        BottomButtons(state, model)
    }
}
