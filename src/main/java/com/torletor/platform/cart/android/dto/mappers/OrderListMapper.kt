/*
 * Defines a shared day-month-time formatter that renders dates in UTC.
 */
package com.torletor.platform.cart.android.dto.mappers

import java.text.SimpleDateFormat
import java.util.TimeZone

val DATE_ZONED_WITH_TIME: SimpleDateFormat = SimpleDateFormat("d MMMM, HH:mm").apply {
    timeZone = TimeZone.getTimeZone("UTC")
}
