/*
 * Holds the four click callbacks that the order-updating bottom sheet content forwards its button
 * taps to.
 */
package com.torletor.platform.cart.android.common.content.button

data class OrderUpdatingBottomSheetData(
    val listeners: Listeners,
) {
    data class Listeners(
        val onChatClick: () -> Unit,
        val onContinueEditOrderClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
    )
}
