/*
 * Binds a card's order id to the rating callback, so a chosen star value is reported together with
 * the order it belongs to.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

private class OrderStatusCardRatingAction(
    private val  onRating: (String, Int) -> Unit,
    private val  state: OrderStatusCardViewState,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        onRating(state.orderId, p1)
    }

}
