/*
 * Wraps the AppBar call for the given view model in an object that can be passed wherever a
 * composable lambda is expected.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel

class AppBarComposable(private val model: OrderCancelViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppBar(model)
    }
}
