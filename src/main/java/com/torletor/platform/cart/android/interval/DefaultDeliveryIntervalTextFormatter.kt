/*
 * Default formatter for delivery and pickup interval text, turning the times in an
 * IntervalFormatInput into localized strings through Android string resources and a DateFormatter.
 * The checkout card reads only the interval's own times. The summary and the pickup deadline fall
 * back to the deliveryTime fields, and the checklist reads only those fields. Order details reuse
 * the summary text. Missing times give an empty string, an empty pair or null instead of an
 * exception, and SimpleDateFormat instances are built per call in the device's default locale.
 */
package com.torletor.platform.cart.android.interval

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.utils.DateFormatter
import java.text.SimpleDateFormat
import java.util.Locale

class DefaultDeliveryIntervalTextFormatter(
    private val context: Context,
    private val dateFormatter: DateFormatter
) : DeliveryIntervalTextFormatter {

    override fun formatCheckoutCard(input: IntervalFormatInput): Pair<String, String?> {
        val from = input.interval?.timeFrom
        val to = input.interval?.timeTo
        // Both ends are required; if either is missing the card gets an empty primary text and no
        // day line.
        if (from == null || to == null) return Pair("", null)
        val dayFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())
        // Pickup shows only the start time inside a resource template, while delivery shows the
        // full from–to time range.
        val timeOrDay = if (input.isPickup) {
            val fromFormatted = dateFormatter.formatSingleTime(from)
            context.getString(R.string.lp_cart_saved_cnc_order_from_the_time, fromFormatted)
        } else {
            dateFormatter.getTimeTitle(from, to)
        }
        val day = dateFormatter.getDayTitle(from, false) { dayFormat.format(it) }
        return Pair(timeOrDay, day)
    }

    override fun formatOrderDetailsInterval(input: IntervalFormatInput): String =
        formatSummary(input)

    override fun orderDetailsBlockTitle(isPickup: Boolean): String {
        val resId = if (isPickup) {
            R.string.lp_cart_deliver_interval_pickup_title_1
        } else {
            R.string.lp_cart_delivery_interval_title
        }
        return context.getString(resId)
    }

    override fun formatSummary(input: IntervalFormatInput): String {
        // Each end falls back on its own, so the start can come from the interval while the end
        // comes from deliveryTimeTo.
        val from = input.interval?.timeFrom ?: input.deliveryTimeFrom
        val to = input.interval?.timeTo ?: input.deliveryTimeTo
        if (from == null || to == null) return ""
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val dayFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())
        // The day label uses deliveryDate when it is set and the start time otherwise.
        val day = dateFormatter.getDayTitle(input.deliveryDate ?: from, false) { dayFormat.format(it) }
        return if (input.isPickup) {
            dateFormatter.formatPickupIntervalTypeA(
                day,
                from,
                to,
                input.pickupSummaryLowerCaseDay,
                input.pickupSummaryNeedCommaAfterDay,
                { timeFormat.format(it) }
            )
        } else {
            "$day, ${timeFormat.format(from)} - ${timeFormat.format(to)}"
        }
    }

    override fun formatPickupStorageDeadline(input: IntervalFormatInput): String? {
        // No storage deadline is shown once the order is in the ORDER_CREATED phase.
        if (input.phase == IntervalFormatPhase.ORDER_CREATED) return null
        val deadline = input.interval?.timeTo ?: input.deliveryTimeTo ?: return null
        return context.getString(
            R.string.lp_cart_saved_cnc_order_until_the_time,
            dateFormatter.formatSingleTime(deadline)
        )
    }

    override fun formatChecklistInterval(input: IntervalFormatInput): String {
        val from = input.deliveryTimeFrom
        val to = input.deliveryTimeTo
        if (from == null || to == null) return ""
        val fromText = dateFormatter.formatSingleTime(from)
        val toText = dateFormatter.formatSingleTime(to)
        // Joins two resource strings with the times; 10:00 and 12:00 give second + " 10:00 " +
        // third + " 12:00".
        return context.getString(R.string.lp_cart_about_order_info_format_second) +
            " $fromText " + context.getString(R.string.lp_cart_about_order_info_format_third) +
            " $toText"
    }
}
