/*
 * Pairs a button label with a deeplink string; OrderStatusCardViewState holds one or null.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

data class OrderStatusCardActionButton(
    val text: String,
    val deeplink: String,
)
