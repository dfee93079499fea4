/*
 * Formats dates as day, full month name, year and 24-hour time, in UTC.
 */
package com.torletor.platform.cart.android.dto.mappers

import java.text.SimpleDateFormat
import java.util.TimeZone

val DATE_ZONED_WITH_TIME_AND_YEAR = SimpleDateFormat("d MMMM yyyy, HH:mm").apply { timeZone = TimeZone.getTimeZone("UTC") }
