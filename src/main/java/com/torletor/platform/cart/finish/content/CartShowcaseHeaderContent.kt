/*
 * Wraps the CartShowcaseHeaderBlock call together with its view state in an object, so the header
 * can travel as a plain composable lambda.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.finish.CartShowcaseViewState

private class CartShowcaseHeaderContent(
    private val state: CartShowcaseViewState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CartShowcaseHeaderBlock(state)
    }
}
