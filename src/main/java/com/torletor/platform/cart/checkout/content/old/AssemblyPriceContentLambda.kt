/*
 * Captures a modifier, a summary view state and an effect callback, and renders
 * AssemblyPriceContent with them when invoked as a composable lambda.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld

internal class AssemblyPriceContentLambda(
    private val modifier: Modifier,
    private val state: CheckoutViewStateOld.SummaryViewState,
    private val onClick: (CheckoutEffect) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The captured values are fixed at construction, so a changed state or callback needs a
        // new instance before it shows on screen.
        AssemblyPriceContent(modifier, state, onClick)
    }
}
