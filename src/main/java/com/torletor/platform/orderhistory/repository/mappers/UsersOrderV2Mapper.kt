/*
 * Helpers that turn v2 gateway order data into domain types: empty prepay and loyalty defaults,
 * order state and status mapping, and date and number conversion.
 */
package com.torletor.platform.orderhistory.repository.mappers

import com.gateway.api.v2.model.OrderState as ApiOrderState
import com.torletor.platform.cart.entity.order.Loyalty
import com.torletor.platform.cart.entity.order.OrderStatus
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.order.PrepayChangeOpportunity
import com.torletor.platform.entity.cart.OrderState
import com.torletor.platform.entity.cart.OrderStateCode
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal val EMPTY_PREPAY_CHANGE_OPPORTUNITY = PrepayChangeOpportunity(
    cancelAllowed = false,
    cancelDenyReason = null,
    startAllowed = false,
    startDenyReason = null
)

internal val EMPTY_LOYALTY = Loyalty(
    applied = BigDecimal.ZERO,
    points = BigDecimal.ZERO,
    percentage = ""
)

/**
 * Коды статуса оплаты, означающие ошибку оплаты
 */
private val PAYMENT_FAILURE_STATUS_CODES = listOf(
    -1,
    5,
    6
)

private val USERS_ORDER_DATE_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

internal val USERS_ORDER_TIME_FORMAT = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

/**
 * A payment status of -1, 5 or 6 gives PAYMENT_FAILURE unless the order is CANCELLED; otherwise
 * showUpdateDeliveryStatus gives UPDATING, which also gets an empty title; otherwise the server
 * code is mapped. For example, CANCELLED with status 5 skips the first branch. codeRaw always
 * keeps the server value.
 */
internal fun ApiOrderState.toDomain(showUpdateDeliveryStatus: Boolean, paymentStatus: Int?): OrderState {
    val calculatedStateCode = when {
        code != ApiOrderState.Code.CANCELLED && paymentStatus in PAYMENT_FAILURE_STATUS_CODES -> {
            OrderStateCode.PAYMENT_FAILURE
        }
        showUpdateDeliveryStatus -> {
            OrderStateCode.UPDATING
        }
        else -> OrderStateCode.byServerValue(code.value)
    }
    val calculatedTitle = if (calculatedStateCode == OrderStateCode.UPDATING) {
        ""
    } else {
        title
    }

    return OrderState(
        code = calculatedStateCode,
        codeRaw = code.value,
        title = calculatedTitle,
        description = "",
        descriptionQr = null
    )
}

/**
 * Returns null instead of throwing when the text does not match yyyy-MM-dd HH:mm:ss.
 */
fun String.parseUsersOrderDateTime(): Date? = runCatching {
    USERS_ORDER_DATE_TIME_FORMAT.parse(this)
}.getOrNull()

/**
 * Goes through the Double's decimal string, so 0.1 becomes exactly 0.1 rather than its binary
 * expansion; null becomes zero.
 */
fun Double?.toBigDecimal(): BigDecimal = this?.let { BigDecimal(toString()) } ?: BigDecimal.ZERO

/**
 * Keeps the wall-clock fields and reads them in the default time zone, dropping the offset and
 * sub-second part: 10:30:15.5+03:00 becomes 10:30:15.000 local time.
 */
fun OffsetDateTime.toDate() : Date {
    val localDateTime = this.toLocalDateTime()
    return Calendar.getInstance().apply {
        set(
            localDateTime.year,
            localDateTime.monthValue - 1,
            localDateTime.dayOfMonth,
            localDateTime.hour,
            localDateTime.minute,
            localDateTime.second
        )
        set(Calendar.MILLISECOND, 0)
    }.time
}

/**
 * A null state or a missing code gives UNKNOWN with empty text.
 */
fun ApiOrderState?.toOrderStatus(): OrderStatus {
    val serverValue = this?.code?.value
    return OrderStatus(
        code = if (serverValue != null) OrderStatusCode.byServerValue(serverValue) else OrderStatusCode.UNKNOWN,
        text = this?.title ?: "",
    )
}
