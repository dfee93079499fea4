/*
 * Builds IntervalFormatInput values for the two phases. checkoutNavigationContext reads the pickup
 * store and the chosen interval from the checkout repository. It turns them into a checkout input
 * through fromCheckout, then asks the formatter for the navigation interval kind. fromOrderCreated
 * instead takes the order fields it is given directly. Both fill a StoreSchedule and put in 09:00
 * and 22:00 when the hours are missing.
 */
package com.torletor.platform.cart.android.interval

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.useraddress.data.UserStore
import java.util.Date

object IntervalFormatInputFactory {

fun checkoutNavigationContext(
    formatter: DeliveryIntervalTextFormatter,
    reader: CheckoutStateRepository,
    deliveryType: DeliveryType,
    now: Date = Date(),
): CheckoutIntervalNavigationContext {
    val store = reader.pickupStore
    val interval = reader.baseCheckoutStateRepository.deliveryInterval
    // The formatter sees the schedule with the default hours that fromCheckout fills in, while the
    // context below gets the store's own hours or null.
    val input = fromCheckout(deliveryType.isPickup(), now, store, interval)
    // Без подстановки значений по умолчанию: пустое время передаётся как null
    val storeOpen = store?.storeOpen?.takeIf { it.isNotBlank() }
    val storeClose = store?.storeClose?.takeIf { it.isNotBlank() }
    return CheckoutIntervalNavigationContext(
        storeOpen,
        storeClose,
        formatter.resolveCheckoutNavigationIntervalKind(input),
    )
}

fun fromCheckout(
    isPickup: Boolean,
    now: Date,
    store: UserStore?,
    interval: DeliveryInterval?,
): IntervalFormatInput {
    // A blank or absent value falls back to the default, e.g. storeOpen "" gives "09:00" and a
    // null store gives "09:00" and "22:00".
    val open = store?.storeOpen?.takeIf { it.isNotBlank() } ?: "09:00"
    val close = store?.storeClose?.takeIf { it.isNotBlank() } ?: "22:00"
    val schedule = StoreSchedule(storeOpen = open, storeClose = close)
    // Assembly and delivery dates get the same value: the interval's date, else its start time,
    // else null when no interval is chosen.
    val assembly = interval?.date ?: interval?.timeFrom
    val delivery = interval?.date ?: interval?.timeFrom
    return IntervalFormatInput(
        phase = IntervalFormatPhase.CHECKOUT,
        isPickup = isPickup,
        now = now,
        storeSchedule = schedule,
        interval = interval,
        assemblyDate = assembly,
        deliveryDate = delivery,
    )
}

/**
 * Store hours here fall back only when null, so a blank string is kept as it is; now takes the
 * order creation time, else the current moment.
 */
fun fromOrderCreated(
    isPickup: Boolean,
    storeOpen: String?,
    storeClose: String?,
    orderCreatedAt: Date?,
    assemblyDate: Date?,
    deliveryTimeFrom: Date?,
    deliveryTimeTo: Date?,
    deliveryDate: Date?,
    ulybkaCheckoutIntervalKind: UlybkaCheckoutIntervalKind?,
    pickupSummaryLowerCaseDay: Boolean = false,
    pickupSummaryNeedCommaAfterDay: Boolean = true,
): IntervalFormatInput =
    IntervalFormatInput(
        phase = IntervalFormatPhase.ORDER_CREATED,
        isPickup = isPickup,
        now = orderCreatedAt ?: Date(),
        storeSchedule = StoreSchedule(
            storeOpen = storeOpen ?: "09:00",
            storeClose = storeClose ?: "22:00",
        ),
        interval = null,
        orderCreatedAt = orderCreatedAt,
        assemblyDate = assemblyDate,
        deliveryTimeFrom = deliveryTimeFrom,
        deliveryTimeTo = deliveryTimeTo,
        deliveryDate = deliveryDate,
        ulybkaCheckoutIntervalKind = ulybkaCheckoutIntervalKind,
        pickupSummaryLowerCaseDay = pickupSummaryLowerCaseDay,
        pickupSummaryNeedCommaAfterDay = pickupSummaryNeedCommaAfterDay,
    )
}
