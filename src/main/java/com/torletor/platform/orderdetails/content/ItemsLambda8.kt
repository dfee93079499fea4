/*
 * Wraps the order-status block as a lazy-list item lambda, passing the items, the whole view state
 * and the callback.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.orderdetails.OrderDetailsViewState

internal fun ItemsLambda8(
    items: OrderDetailsViewState.Content.Items,
    state: OrderDetailsViewState,
    function: Function1<Any?, Unit>
): @Composable LazyItemScope.() -> Unit = {
    DrawOrderStatus(items, state, function)
}
