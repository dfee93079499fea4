/*
 * Lists the user actions on the start-rate screen; only star selection, swipe and tap-out carry
 * data, either a star index or an order id.
 */
package com.torletor.platform.rate.startrateorder.intent

internal sealed interface StartRateIntent {
    data object Shown : StartRateIntent
    data class StarSelected(val index: Int) : StartRateIntent
    data class Swipe(val orderId: String) : StartRateIntent
    data class TapOut(val orderId: String) : StartRateIntent
    data object Back : StartRateIntent
    data object Close : StartRateIntent
}
