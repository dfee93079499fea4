/*
 * Holds a summary view state and renders ShowInvoiceContent with it when invoked as a composable
 * lambda; it takes no modifier.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld

internal class ShowInvoiceContentLambda(
    private val state: CheckoutViewStateOld.SummaryViewState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ShowInvoiceContent(state)
    }
}
