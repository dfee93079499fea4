/*
 * A composable lambda with no captured state that renders SummaryDivider.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.compose.runtime.Composable

internal class SummaryDividerLambda : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SummaryDivider()
    }
}
