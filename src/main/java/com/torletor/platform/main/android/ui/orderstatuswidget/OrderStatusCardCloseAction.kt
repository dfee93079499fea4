/*
 * Binds a card's order id to the close callback, so a click with no arguments still reports which
 * order was closed.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

private class OrderStatusCardCloseAction(
    private val  onCloseClick: (String) -> Unit,
    private val  state: OrderStatusCardViewState,
) : Function0<Unit> {
    override fun invoke() {
        onCloseClick(state.orderId)
    }

}
