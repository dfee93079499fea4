/*
 * Formats a Date as text with a SimpleDateFormat pattern in the default locale.
 */
package com.torletor.platform.profile.common.formatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.toPatternedString(pattern: String = "yyyy-MM-dd"): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(time)
}
