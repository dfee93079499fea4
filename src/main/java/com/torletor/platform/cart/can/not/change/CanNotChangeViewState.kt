/*
 * Holds the already-resolved title and body strings that the alert dialog displays.
 */
package com.torletor.platform.cart.can.not.change

data class CanNotChangeViewState(
    val title: String,
    val text: String
)
