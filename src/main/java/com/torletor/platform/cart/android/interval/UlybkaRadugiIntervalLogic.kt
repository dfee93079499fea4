package com.torletor.platform.cart.android.interval

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object UlybkaRadugiIntervalLogic {

    enum class CheckoutPrimaryTemplate {
        PICKUP_ASSEMBLE_IN_15_MIN,
        PICKUP_ASSEMBLE_BY_TIME,
        DELIVERY_IN_60_MIN,
        DELIVERY_FROM_TO,
    }

    data class OrderCreatedTextParts(
        val isPickup: Boolean,
        val timeArg: String?,
        val timeFromArg: String?,
        val timeToArg: String?,
    )

    data class CheckoutTextParts(
        val primaryTemplate: CheckoutPrimaryTemplate,
        val timeArg: String?,
        val timeFromArg: String?,
        val timeToArg: String?,
        val isTomorrow: Boolean,
    )

    fun resolveCheckoutIntervalKind(input: IntervalFormatInput): UlybkaCheckoutIntervalKind {
        input.ulybkaCheckoutIntervalKind?.let { return it }
        val isExpress = input.interval?.isExpress == true
        return when {
            input.isPickup && isExpress -> UlybkaCheckoutIntervalKind.PICKUP_EXPRESS
            input.isPickup -> UlybkaCheckoutIntervalKind.PICKUP_SCHEDULED
            isExpress -> UlybkaCheckoutIntervalKind.DELIVERY_EXPRESS
            else -> UlybkaCheckoutIntervalKind.DELIVERY_SCHEDULED
        }
    }

    fun checkoutTextParts(input: IntervalFormatInput): CheckoutTextParts {
        val template = when (resolveCheckoutIntervalKind(input)) {
            UlybkaCheckoutIntervalKind.PICKUP_EXPRESS -> CheckoutPrimaryTemplate.PICKUP_ASSEMBLE_IN_15_MIN
            UlybkaCheckoutIntervalKind.PICKUP_SCHEDULED -> CheckoutPrimaryTemplate.PICKUP_ASSEMBLE_BY_TIME
            UlybkaCheckoutIntervalKind.DELIVERY_EXPRESS -> CheckoutPrimaryTemplate.DELIVERY_IN_60_MIN
            UlybkaCheckoutIntervalKind.DELIVERY_SCHEDULED -> CheckoutPrimaryTemplate.DELIVERY_FROM_TO
        }
        val from = input.interval?.timeFrom ?: input.deliveryTimeFrom
        val to = input.interval?.timeTo ?: input.deliveryTimeTo
        val date = input.deliveryDate ?: input.assemblyDate ?: resolveAssemblyDate(input)
        return CheckoutTextParts(
            primaryTemplate = template,
            timeArg = (to ?: input.assemblyDate)?.let(::formatTime),
            timeFromArg = from?.let(::formatTime),
            timeToArg = to?.let(::formatTime),
            isTomorrow = date != null && !isSameCalendarDay(date, input.now),
        )
    }

    fun orderCreatedTextParts(input: IntervalFormatInput): OrderCreatedTextParts {
        val from = input.deliveryTimeFrom ?: input.interval?.timeFrom
        val to = input.deliveryTimeTo ?: input.interval?.timeTo
        return OrderCreatedTextParts(
            isPickup = input.isPickup,
            timeArg = (to ?: input.assemblyDate)?.let(::formatTime),
            timeFromArg = from?.let(::formatTime),
            timeToArg = to?.let(::formatTime),
        )
    }

    fun resolveAssemblyDate(input: IntervalFormatInput): Date? =
        input.assemblyDate ?: input.interval?.date ?: input.interval?.timeFrom ?: input.deliveryTimeFrom

    fun isSameCalendarDay(first: Date, second: Date): Boolean {
        val a = Calendar.getInstance().apply { time = first }
        val b = Calendar.getInstance().apply { time = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    fun formatTime(date: Date): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)

    fun addMinutes(minutes: Int, date: Date): Date =
        Calendar.getInstance().apply {
            time = date
            add(Calendar.MINUTE, minutes)
        }.time

    fun parseStoreTime(day: Date, time: String): Date {
        val (hours, minutes) = time.split(":").map { it.trim().toIntOrNull() ?: 0 } + listOf(0, 0)
        return Calendar.getInstance().apply {
            this.time = day
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minutes)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }
}
