/*
 * Wraps the icon-buttons row as a lazy-list item lambda.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.orderdetails.OrderDetailsViewState

/**
 * The support view state and offline-purchase flag are read from the captured state each time the
 * lambda composes.
 */
internal fun ItemsLambda7(
    items: OrderDetailsViewState.Content.Items,
    state: OrderDetailsViewState,
    function: Function1<Any?, Unit>
): @Composable LazyItemScope.() -> Unit = {
    DrawIconButtons(items, state.supportBottomSheetViewState.supportViewState, state.isOfflinePurchase, function)
}
