/*
 * Reports a completed purchase to cart analytics: first one summary event built from the order's
 * prices, item counts, delivery interval, loyalty and payment data, then the item events in
 * batches. Delivery moments are parsed from the order's date and time strings in the given zone,
 * so a null zone leaves every interval and waiting-time field null. Launch arguments, the cached
 * user and the toggles repository are read through the middleware receiver.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.cart.analytics.CompletePurchaseAnalyticParams
import com.torletor.platform.cart.analytics.CompletePurchaseItemBatch
import com.torletor.platform.cart.analytics.PaymentMethodAnalytics
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

internal fun LoadOrderMiddleware.logCompletePurchase(
    timeZone: TimeZone?,
    order: Order,
    expWithoutADoorbellEnabled: Boolean,
    deliveryType: OrderStatusState.TypeOrder
) {
    val deliveryTimeTo = order.deliveryTimeToStr
    val deliveryIsNewInterval = order.deliveryIsNewInterval
    val deliveryTimeFromStr = order.deliveryTimeFromStr
    val orderItemList = order.orderItemList
    val deliveryDate = order.deliveryDateStr
    // These launch parameters may be null, and then hubName, mission and cartId are null in both
    // events.
    val purchasePA = arguments.purchaseAnalyticsParams

    // Actual delivery waiting time in minutes
    val startMoment = timeZone?.let {
        parseDeliveryDateTime(deliveryDate, deliveryTimeFromStr, it)
    }
    val waitingTimeMinutes =
        if (startMoment != null) {
            // Whole minutes until the interval starts, floored at zero: 150,000 ms ahead gives 2
            // and a past start gives 0; diffH below divides this again, so 150 minutes gives 2
            // hours.
            max((startMoment.time - System.currentTimeMillis()) / (60L * 1_000L), 0L)
        } else {
            null
        }

    // Some fields are derived: skuSize counts distinct item ids, stamps sums chips that parse as
    // Int and counts the rest as 0, a missing change in hours or minutes is sent as "0", payment
    // type ids outside the listed codes and the two pay code sets give null, and the doorbell and
    // leave-at-door flags are sent only for DELIVERY orders whose experiment is enabled.
    cartAnalytics.completePurchase(
        CompletePurchaseAnalyticParams(
            orderId = order.id,
            cartPriceWithoutDiscount = order.baseGoodsCost,
            couponCode = order.promoCode != null,
            couponDiscountPrice = order.discountValue,
            deliveryPrice = order.deliveryPrice,
            cartFinalPrice = order.totalCost,
            cartSize = orderItemList.sumOf { it.quantity }.toFloat(),
            skuSize = orderItemList.map { it.id }.toSet().size,
            weightKg = order.totalWeight,
            stamps = orderItemList.sumOf { it.chips.toIntOrNull() ?: 0 },
            interval = order.deliveryIntervalType.serverValue,
            intervalType = if (
                deliveryIsNewInterval == "1" ||
                deliveryIsNewInterval.equals("true", ignoreCase = true) ||
                arguments.fromDelivery == null ||
                arguments.fromDelivery?.checkoutDeliveryIntervalType == null
            ) {
                "auto"
            } else {
                // Reached only when the condition above found fromDelivery and its interval type
                // non-null and the order's flag is neither "1" nor "true" in any case; otherwise
                // the interval type is "auto".
                arguments.fromDelivery!!
                    .checkoutDeliveryIntervalType!!
                    .key
            },
            intervalDate = timeZone?.let {
                // Calendar day of the interval start, formatted in the same zone it was parsed in.
                parseDeliveryDateTime(deliveryDate, deliveryTimeFromStr, it)
                    ?.let { date -> SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply { this.timeZone = it }.format(date) }
            },
            intervalTime = timeZone?.let {
                val from = parseDeliveryDateTime(
                    deliveryDate,
                    deliveryTimeFromStr,
                    it
                )
                val to = parseDeliveryDateTime(
                    deliveryDate,
                    deliveryTimeTo,
                    it
                )
                // Both ends must parse; otherwise intervalTime is null. From "09:00:00" and
                // "11:00:00" the result is "09:00 - 11:00".
                if (from != null && to != null) {
                    val fromStr = SimpleDateFormat("HH:mm", Locale.getDefault()).apply { this.timeZone = it }.format(from)
                    val toStr = SimpleDateFormat("HH:mm", Locale.getDefault()).apply { this.timeZone = it }.format(to)
                    "$fromStr - $toStr"
                } else {
                    null
                }
            },
            dateA = timeZone?.let {
                // Unlike intervalDate, dateA is taken from the interval end, with the time of day
                // included.
                parseDeliveryDateTime(deliveryDate, deliveryTimeTo, it)
                    ?.let { date -> SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply { this.timeZone = it }.format(date) }
            },
            deliveryChanged = deliveryIsNewInterval == "1" ||
                    deliveryIsNewInterval.equals("true", ignoreCase = true),
            deliveryChangedInHours =
                (order.deliveryChangedHours?.toFloat() ?: 0f).toAnalyticsValue(),
            deliveryChangedInMinutes =
                (order.deliveryChangedMinutes?.toFloat() ?: 0f).toAnalyticsValue(),
            diffH = waitingTimeMinutes?.div(60L),
            diffM = waitingTimeMinutes,
            loyaltyCard = cachedUserRepository.user()?.cardNumber,
            loyaltyPoints = order.loyalty.points,
            loyaltyPointsApplied = order.loyalty.applied,
            loyaltyPointsPercentage = order.loyalty.percentage,
            paymentMethod = when (order.paymentTypeId) {
                "302" -> "recurrent"
                "2" -> "onetimeCard"
                "910" -> "sbpRecurrent"
                "802" -> "taldaVel"
                "980" -> "ya.pay"
                "1" -> "offline"
                in PaymentMethodAnalytics.applePayCodes -> {
                    "applePayRecurrent"
                }
                in PaymentMethodAnalytics.googlePayCodes -> {
                    "googlePayRecurrent"
                }
                else -> null
            },
            currentCanAcceptEarly = order.canAcceptEarly,
            withoutDoorbell = order.dontCallDoor
                .takeIf { expWithoutADoorbellEnabled && deliveryType == OrderStatusState.TypeOrder.DELIVERY },
            leaveAtDoor = order.leaveOrderAtDoor
                .takeIf { togglesRepository.expLeaveOrderAtDoor() && deliveryType == OrderStatusState.TypeOrder.DELIVERY },
            assemblyCost = order.assemblyPrice,
            hubName = purchasePA?.hubName,
            mission = purchasePA?.mission,
            cartId = purchasePA?.cartId
        )
    )
    // Items go out in batches of at most 11, each holding parallel bracketed lists of ids, prices
    // and quantities; 25 items give batches of 11, 11 and 3, and no items give an empty list.
    // Quantities use toPlainString, so none shows an exponent.
    cartAnalytics.completePurchaseItem(
        transactionId = order.id,
        hubName = purchasePA?.hubName,
        musId = purchasePA?.mission,
        cartId = purchasePA?.cartId,
        items = orderItemList
            .chunked(11)
            .map { chunk ->
                CompletePurchaseItemBatch(
                    itemIds = chunk.joinToString(", ", "[", "]") { finalItem ->
                        finalItem.id.toString()
                    },
                    itemPrices = chunk.joinToString(", ", "[", "]") { finalItem ->
                        finalItem.positionValue.toString()
                    },
                    itemQuantities = chunk.joinToString(", ", "[", "]") { finalItem ->
                        finalItem.quantity.toPlainString()
                    }
                )
            }
            .let { ArrayList(it) }
    )
}

// Parses "yyyy-MM-dd HH:mm:ss" in the given zone; null when the date or time is missing.
private fun parseDeliveryDateTime(date: String?, time: String?, zone: TimeZone): Date? =
    if (date != null && time != null) {
        // The text is read as wall-clock time in the delivery zone; text that does not match this
        // pattern makes parse throw ParseException.
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .apply { timeZone = zone }
            .parse("$date $time")
    } else {
        null
    }
