/*
 * A composable that places the screen body inside DefaultApplicationBackground, building a
 * ScreenContentBody for the model as the background's content.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel

internal class OrderCancelScreenContentLambda8(
    private val model: OrderCancelViewModel
) {
    @Composable
    operator fun invoke() {
        // A new ScreenContentBody is built and invoked each time this content lambda runs.
        DefaultApplicationBackground { ScreenContentBody(model).invoke() }
    }
}
