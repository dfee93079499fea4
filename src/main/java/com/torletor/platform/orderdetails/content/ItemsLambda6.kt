/*
 * Builds a lazy-list item lambda that draws the tips block for the given items and forwards events
 * to the callback.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.orderdetails.OrderDetailsViewState

internal fun ItemsLambda6(
    items: OrderDetailsViewState.Content.Items,
    function: Function1<Any?, Unit>
): @Composable LazyItemScope.() -> Unit = {
    DrawTipsBlock(items, function)
}
