/*
 * Builds the display strings for delivery and pickup intervals from an IntervalFormatInput, using
 * Android string resources through the held Context. format is the core: it branches on the
 * input's phase and takes its time arguments, template choice and tomorrow flag from
 * UlybkaRadugiIntervalLogic. Most of the interface overrides force a phase with copy and reuse
 * format, while formatOrderDetailsInterval and formatPickupStorageDeadline build their own text.
 * No state is kept between calls beyond the Context.
 */
package com.torletor.platform.cart.android.interval

import android.content.Context

import com.icemobile.lenta.prod.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UlybkaRadugiDeliveryIntervalTextFormatter(
    val context: Context
) : DeliveryIntervalTextFormatter {

    /**
     * Each when branch returns straight out of format. ORDER_CREATED gives a single text used as
     * both primary and full, with no daySuffix. CHECKOUT also fills daySuffix with a today or
     * tomorrow word.
     */
    fun format(input: IntervalFormatInput): FormattedIntervalText {
        return when (input.phase) {
            IntervalFormatPhase.ORDER_CREATED -> {
                val parts = UlybkaRadugiIntervalLogic.orderCreatedTextParts(input)
                val primary = if (parts.isPickup) {
                    val timeStr = parts.timeArg.orEmpty()
                    // With the flag off, only the time goes into the resource. With it on, the
                    // text is assembled inline from a day word, the time and a trailing comma.
                    if (!input.pickupSummaryLowerCaseDay) {
                        context.getString(R.string.lp_cart_ur_pickup_by_time, timeStr)
                    } else {
                        // The date falls back from deliveryDate to assemblyDate to the resolved
                        // assembly date. If all three are null, the day word is the one for today.
                        val date = input.deliveryDate ?: input.assemblyDate
                            ?: UlybkaRadugiIntervalLogic.resolveAssemblyDate(input)
                        // Any date on a different calendar day from now counts as tomorrow,
                        // including dates further ahead.
                        val day = if (date != null && !UlybkaRadugiIntervalLogic.isSameCalendarDay(date, input.now)) {
                            context.getString(R.string.lp_cart_ur_day_tomorrow)
                        } else {
                            context.getString(R.string.lp_cart_ur_day_today)
                        }
                        "$day к $timeStr,"
                    }
                } else {
                    // A missing range bound becomes an empty string rather than failing.
                    context.getString(
                        R.string.lp_cart_ur_delivery_range,
                        parts.timeFromArg.orEmpty(),
                        parts.timeToArg.orEmpty(),
                    )
                }
                return FormattedIntervalText(primary = primary, daySuffix = null, full = primary)
            }
            IntervalFormatPhase.CHECKOUT -> {
                val parts = UlybkaRadugiIntervalLogic.checkoutTextParts(input)
                // The when covers every template constant, so a new constant needs a branch here
                // before this compiles.
                val primary = when (parts.primaryTemplate) {
                    UlybkaRadugiIntervalLogic.CheckoutPrimaryTemplate.PICKUP_ASSEMBLE_IN_15_MIN ->
                        context.getString(R.string.lp_cart_ur_pickup_assemble_in_15_min)
                    UlybkaRadugiIntervalLogic.CheckoutPrimaryTemplate.PICKUP_ASSEMBLE_BY_TIME ->
                        context.getString(
                            R.string.lp_cart_ur_pickup_assemble_by_time,
                            parts.timeArg.orEmpty(),
                        )
                    UlybkaRadugiIntervalLogic.CheckoutPrimaryTemplate.DELIVERY_IN_60_MIN ->
                        context.getString(R.string.lp_cart_ur_delivery_in_60_min)
                    UlybkaRadugiIntervalLogic.CheckoutPrimaryTemplate.DELIVERY_FROM_TO ->
                        context.getString(
                            R.string.lp_cart_ur_delivery_from_to,
                            parts.timeFromArg.orEmpty(),
                            parts.timeToArg.orEmpty(),
                        )
                }
                // At checkout the day word comes from the logic's isTomorrow flag, not from a date
                // comparison done here.
                val day = if (parts.isTomorrow) {
                    context.getString(R.string.lp_cart_ur_day_tomorrow)
                } else {
                    context.getString(R.string.lp_cart_ur_day_today)
                }
                return FormattedIntervalText(
                    primary = primary,
                    daySuffix = day,
                    full = if (day.isBlank()) primary else "$primary $day",
                )
            }
        }
    }

    /**
     * The text parts are always taken in ORDER_CREATED form. The tomorrow test uses the same date
     * fallback chain as format. Pickup text gets a lower-case day word, while delivery text gets a
     * capitalized one.
     */
    override fun formatOrderDetailsInterval(input: IntervalFormatInput): String {
        val parts = UlybkaRadugiIntervalLogic.orderCreatedTextParts(
            input.copy(phase = IntervalFormatPhase.ORDER_CREATED)
        )
        val assemblyDate = input.deliveryDate ?: input.assemblyDate
            ?: UlybkaRadugiIntervalLogic.resolveAssemblyDate(input)
        // No resolvable date means the text is built as for today.
        val isTomorrow = assemblyDate != null &&
            !UlybkaRadugiIntervalLogic.isSameCalendarDay(assemblyDate, input.now)

        return if (parts.isPickup) {
            val dayWord = if (isTomorrow) {
                context.getString(R.string.lp_cart_ur_day_tomorrow)
            } else {
                context.getString(R.string.lp_cart_ur_day_today)
            }
            context.getString(
                R.string.lp_cart_ur_order_details_pickup,
                dayWord,
                parts.timeArg.orEmpty(),
            )
        } else {
            val dayWord = if (isTomorrow) {
                context.getString(R.string.lp_cart_ur_day_tomorrow_capitalized)
            } else {
                context.getString(R.string.lp_cart_ur_day_today_capitalized)
            }
            context.getString(
                R.string.lp_cart_ur_order_details_delivery,
                dayWord,
                parts.timeFromArg.orEmpty(),
                parts.timeToArg.orEmpty(),
            )
        }
    }

    override fun orderDetailsBlockTitle(isDeliverTitle: Boolean): String =
        if (isDeliverTitle) {
            context.getString(R.string.lp_cart_deliver_interval_title)
        } else {
            context.getString(R.string.lp_cart_delivery_interval_title)
        }

    /**
     * Returns null when no assembly date resolves. Otherwise the deadline is the assembly date
     * plus two days, so an assembly on 30 December gives 1 January, because Calendar rolls the
     * year over.
     */
    override fun formatPickupStorageDeadline(input: IntervalFormatInput): String? {
        val assembleDay = UlybkaRadugiIntervalLogic.resolveAssemblyDate(input) ?: return null
        val deadlineDay = Calendar.getInstance().apply {
            time = assembleDay
            add(Calendar.DAY_OF_YEAR, 2)
        }.time
        // The time falls back from interval.timeTo to deliveryTimeTo, then to the store close time
        // on the assembly day passed through addMinutes with -60.
        val timeTill = input.interval?.timeTo?.let { UlybkaRadugiIntervalLogic.formatTime(it) }
            ?: input.deliveryTimeTo?.let { UlybkaRadugiIntervalLogic.formatTime(it) }
            ?: UlybkaRadugiIntervalLogic.formatTime(
                UlybkaRadugiIntervalLogic.addMinutes(
                    -60,
                    UlybkaRadugiIntervalLogic.parseStoreTime(assembleDay, input.storeSchedule.storeClose),
                )
            )
        // The pattern prints the day number and the full month name in the default locale, e.g.
        // "12 March" in English.
        val dateStr = SimpleDateFormat("d MMMM", Locale.getDefault()).format(deadlineDay)
        // Both phases pass the same date and time arguments and differ only in the resource used.
        val resId = when (input.phase) {
            IntervalFormatPhase.CHECKOUT -> R.string.lp_cart_ur_pickup_storage_carefully
            IntervalFormatPhase.ORDER_CREATED -> R.string.lp_cart_ur_pickup_storage_until
        }
        return context.getString(resId, dateStr, timeTill)
    }

    /**
     * Returns the enum constant's name, not a localized text.
     */
    override fun resolveCheckoutNavigationIntervalKind(input: IntervalFormatInput): String =
        UlybkaRadugiIntervalLogic.resolveCheckoutIntervalKind(input).name

    /**
     * Forces CHECKOUT, so the second value of the pair is the day word.
     */
    override fun formatCheckoutCard(input: IntervalFormatInput): Pair<String, String?> =
        format(input.copy(phase = IntervalFormatPhase.CHECKOUT)).let { it.primary to it.daySuffix }

    /**
     * Forces ORDER_CREATED, where full is the same as primary.
     */
    override fun formatChecklistInterval(input: IntervalFormatInput): String =
        format(input.copy(phase = IntervalFormatPhase.ORDER_CREATED)).full

    /**
     * Keeps whatever phase the input already carries.
     */
    override fun formatSummary(input: IntervalFormatInput): String = format(input).full
}
