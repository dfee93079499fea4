/*
 * Captures a summary view state and a modifier, and renders PointsContent with them, state first,
 * when invoked as a composable lambda.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld

internal class PointsContentLambda(
    private val state: CheckoutViewStateOld.SummaryViewState,
    private val modifier: Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        PointsContent(state, modifier)
    }
}
