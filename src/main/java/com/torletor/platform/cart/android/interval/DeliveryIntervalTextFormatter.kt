/*
 * Contract shared by the brand-specific interval formatters and the dispatcher that picks between
 * them; only the checkout navigation interval kind has a default, which returns null.
 */
package com.torletor.platform.cart.android.interval

interface DeliveryIntervalTextFormatter {
    fun formatCheckoutCard(input: IntervalFormatInput): Pair<String, String?>
    fun formatOrderDetailsInterval(input: IntervalFormatInput): String
    fun orderDetailsBlockTitle(isPickup: Boolean): String
    fun resolveCheckoutNavigationIntervalKind(input: IntervalFormatInput): String? = null
    fun formatSummary(input: IntervalFormatInput): String
    fun formatPickupStorageDeadline(input: IntervalFormatInput): String?
    fun formatChecklistInterval(input: IntervalFormatInput): String
}
