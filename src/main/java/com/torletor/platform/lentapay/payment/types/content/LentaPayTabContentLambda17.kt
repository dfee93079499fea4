/*
 * Binds one subscription list item to its click callback and draws it through DrawSubscription
 * when composed.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.runtime.Composable
import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem

internal class LentaPayTabContentLambda17(
    private val item: SubscriptionListItem,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        DrawSubscription(item, onClick)
    }
}
