/*
 * Holds a year-month-day formatter and parses HH:mm:ss strings to Date, throwing ParseException on
 * a mismatch.
 */
package com.torletor.platform.cart.android.dto.mappers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val DATE_FORMAT_SHORT: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

fun String.toDate(): Date {
    return SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(this)
}
