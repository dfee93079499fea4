/*
 * Binds a card's order id to the details callback, so a click with no arguments reports which
 * order's details were requested.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

private class OrderStatusCardDetailsAction(
    private val  onDetailsClick: (String) -> Unit,
    private val  state: OrderStatusCardViewState,
) : Function0<Unit> {
    override fun invoke() {
        onDetailsClick(state.orderId)
    }

}
