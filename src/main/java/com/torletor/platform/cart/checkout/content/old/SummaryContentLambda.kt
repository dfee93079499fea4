/*
 * Holds a summary view state and renders SummaryContent with it when invoked as a composable
 * lambda.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld

internal class SummaryContentLambda(
    private val state: CheckoutViewStateOld.SummaryViewState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SummaryContent(state)
    }
}
