/*
 * A no-argument action that sends NextPage.OnRetryClicked to retry loading the next page.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.OrderListEffect

internal class RetryClickedAction(
    private val onEffect: (OrderListEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderListEffect.NextPage.OnRetryClicked)
    }
}
