/*
 * Closed set of trailing card actions: a labelled button with a click callback, or rating stars
 * passing an Int to their callback.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

sealed class OrderStatusCardEndAction {

    data class Button(
        val text: String,
        val onClick: () -> Unit
    ) : OrderStatusCardEndAction()

    data class RatingStars(
        val onStarSelected: (Int) -> Unit
    ) : OrderStatusCardEndAction()
}
