/*
 * A no-argument action that sends NextPage.ScrolledToBottom, signalling the list end so the next
 * page can load.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.OrderListEffect

internal class ScrolledToBottomAction(
    private val onEffect: (OrderListEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderListEffect.NextPage.ScrolledToBottom)
    }
}
