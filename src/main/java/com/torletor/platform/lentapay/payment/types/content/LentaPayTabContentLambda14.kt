/*
 * Captures the first-subscription and active flags with a click callback, and passes all three to
 * DrawLentaPayFirstSubscriptionAdded when composed.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.runtime.Composable

internal class LentaPayTabContentLambda14(
    private val isFirstSubscription: Boolean,
    private val isActive: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        DrawLentaPayFirstSubscriptionAdded(
            isFirstSubscription,
            isActive,
            onClick,
        )
    }
}
