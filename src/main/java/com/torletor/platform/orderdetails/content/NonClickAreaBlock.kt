/*
 * Shows the order's payment status text in a non-clickable area. It takes no callback, so it never
 * emits effects.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.orderdetails.OrderDetailsViewState

internal class NonClickAreaBlock(
    private val items: OrderDetailsViewState.Content.Items
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DrawNonClickArea(items.nonClickPaymentStatusText)
    }
}
