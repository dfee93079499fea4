/*
 * Sends every delivery-interval formatting call to one of two formatters, chosen again on each
 * call from the current retail brand's application type. The ULYBKA_RADUGI type gets the ulybka
 * formatter, and any other type gets the default one. Because the choice is made per call, a brand
 * change takes effect on the next call without rebuilding this object.
 */
package com.torletor.platform.cart.android.interval

import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.RetailBrandProvider

class ActiveDeliveryIntervalTextFormatter(
    private val retailBrandProvider: RetailBrandProvider,
    private val defaultFormatter: DefaultDeliveryIntervalTextFormatter,
    private val ulybkaFormatter: UlybkaRadugiDeliveryIntervalTextFormatter
) : DeliveryIntervalTextFormatter {

    /**
     * Reads the brand provider every time instead of caching its answer, so the result matches the
     * brand at call time.
     */
    fun currentFormatter(): DeliveryIntervalTextFormatter =
        if (retailBrandProvider.current().applicationType == ApplicationType.ULYBKA_RADUGI) {
            ulybkaFormatter
        } else {
            defaultFormatter
        }

    override fun formatCheckoutCard(input: IntervalFormatInput): Pair<String, String?> =
        currentFormatter().formatCheckoutCard(input)

    override fun formatOrderDetailsInterval(input: IntervalFormatInput): String =
        currentFormatter().formatOrderDetailsInterval(input)

    override fun orderDetailsBlockTitle(isPickup: Boolean): String =
        currentFormatter().orderDetailsBlockTitle(isPickup)

    /**
     * Delegated explicitly so either formatter's override is used; the default formatter does not
     * override it and so returns null.
     */
    override fun resolveCheckoutNavigationIntervalKind(input: IntervalFormatInput): String? =
        currentFormatter().resolveCheckoutNavigationIntervalKind(input)

    override fun formatSummary(input: IntervalFormatInput): String =
        currentFormatter().formatSummary(input)

    override fun formatPickupStorageDeadline(input: IntervalFormatInput): String? =
        currentFormatter().formatPickupStorageDeadline(input)

    override fun formatChecklistInterval(input: IntervalFormatInput): String =
        currentFormatter().formatChecklistInterval(input)
}
