package com.torletor.platform.cart.android.dto.mappers

import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * SimpleDateFormat keeps mutable state, so this shared instance must not be used from several
 * threads at once.
 */
val DATE_FORMAT_SHORT = SimpleDateFormat("yyyy-MM-dd")
/**
 * Formats in UTC, with month names in the default locale.
 */
val DATE_ZONED_WITH_TIME_AND_YEAR = SimpleDateFormat("d MMMM yyyy, HH:mm").apply { timeZone = TimeZone.getTimeZone("UTC") }
