/*
 * Passes the stored loading flag to DrawLentaPayLoading each time it is composed.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.runtime.Composable

internal class LentaPayTabContentLambda16(
    private val isLoading: Boolean,
) {
    @Composable
    operator fun invoke() {
        DrawLentaPayLoading(isLoading)
    }
}
