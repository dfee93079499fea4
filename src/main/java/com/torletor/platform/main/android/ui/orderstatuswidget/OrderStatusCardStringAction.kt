/*
 * Binds a card's order id to the action callback and pairs it with the string the card passes when
 * an action is chosen.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

private class OrderStatusCardStringAction(
    private val  onAction: (String, String) -> Unit,
    private val  state: OrderStatusCardViewState,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onAction(state.orderId, p1)
    }

}
