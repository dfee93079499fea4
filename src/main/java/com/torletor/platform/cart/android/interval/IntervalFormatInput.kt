package com.torletor.platform.cart.android.interval

import com.torletor.platform.cart.entity.DeliveryInterval
import java.util.Date

/**
 * Параметры вычисления строки интервала на чекауте или на экране создания заказа.
 *
 * **Как заполнять:**
 * - [IntervalFormatPhase.CHECKOUT]: [now] — текущий момент;
 *   [interval], [assemblyDate], [deliveryDate] — из выбранного интервала доставки.
 *   [orderCreatedAt] не используется.
 * - [IntervalFormatPhase.ORDER_CREATED]: [orderCreatedAt] — из ответа после создания заказа;
 *   [now] равен [orderCreatedAt], а если он неизвестен — текущим дате и времени.
 */
data class IntervalFormatInput(
    /** Тип вызова: обычный чекаут или успех после создания заказа. */
    val phase: IntervalFormatPhase,
    /** Самовывоз. */
    val isPickup: Boolean,
    /** Текущий момент; для успеха заказа заменяется на [orderCreatedAt]. */
    val now: Date,
    val storeSchedule: StoreSchedule,
    /** Только для чекаута: выбранный интервал. */
    val interval: DeliveryInterval? = null,
    /** Только для успеха заказа: момент создания заказа. */
    val orderCreatedAt: Date? = null,
    /** Дата сборки заказа. */
    val assemblyDate: Date?,
    /** Для успеха заказа: границы диапазона доставки. */
    val deliveryTimeFrom: Date? = null,
    val deliveryTimeTo: Date? = null,
    val deliveryDate: Date?,
    /** Вид интервала, см. [toUlybkaCheckoutIntervalKind]. */
    val ulybkaCheckoutIntervalKind: UlybkaCheckoutIntervalKind? = null,
    /** Только успех заказа: день недели строчными (пн, не Пн). */
    val pickupSummaryLowerCaseDay: Boolean = false,
    /** Запятая после дня; на чекауте всегда включена. */
    val pickupSummaryNeedCommaAfterDay: Boolean = true,
) {
    /**
     * This empty companion exists so IntervalFormatInput.fromCheckout and fromOrderCreated can be
     * declared as extensions; removing it breaks both factories.
     */
    companion object
}
