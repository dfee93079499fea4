/*
 * Carries one order's data for the rating screen: pictures, count, paid sum, state, tip flags and
 * picker and courier contacts, plus a shared day-only date formatter.
 */
package com.torletor.platform.entity.evaluate

import com.torletor.platform.entity.cart.OrderStateCode
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class OrderItemForRate(
    val orderId: String,
    val goodsPictures: List<String>,
    val deliveryDate: Date,
    val goodsCount: Int,
    val paySum: BigDecimal,
    val stateCode: OrderStateCode?,
    val tipsSentToPicker: Boolean,
    val tipsSentToCourier: Boolean,
    val pickerPhone: String?,
    val pickerName: String?,
    val courierPhone: String?,
    val courierName: String?,
    val deliveryType: String?
)

/**
 * Formats and parses year-month-day strings in GMT, not the device zone; for example, 01:00 at
 * UTC+2 is 23:00 GMT and prints as the previous day.
 */
val DATE_FORMAT_SHORT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
    timeZone = TimeZone.getTimeZone("GMT")
}
