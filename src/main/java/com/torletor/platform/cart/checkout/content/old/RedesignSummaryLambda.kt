/*
 * Captures a summary view state, an effect callback and a boolean flag, and renders
 * RedesignSummary with all three when invoked as a composable lambda.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld

internal class RedesignSummaryLambda(
    private val state: CheckoutViewStateOld.SummaryViewState,
    private val onClick: (CheckoutEffect) -> Unit,
    private val flag: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The flag is passed through unchanged; this class does not branch on it.
        RedesignSummary(state, onClick, flag)
    }
}
