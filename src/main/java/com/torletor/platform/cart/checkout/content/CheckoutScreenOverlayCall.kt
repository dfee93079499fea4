/*
 * Wraps CheckoutScreenOverlay in a composable function object. It forwards the effect callback,
 * the coroutine scope and the view state unchanged to that function.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew

import kotlinx.coroutines.CoroutineScope

internal class CheckoutScreenOverlayCall(
    private val onEvent: (CheckoutEffect) -> Unit,
    private val scope: CoroutineScope,
    private val cvsn: CheckoutViewStateNew,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CheckoutScreenOverlay(onEvent, scope, cvsn)
    }
}
