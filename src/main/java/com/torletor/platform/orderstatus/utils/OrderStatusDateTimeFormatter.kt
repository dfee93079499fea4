/*
 * Formats a Date as 24-hour hours:minutes:seconds in the device's default locale.
 */
package com.torletor.platform.orderstatus.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun formatTime(date: Date): String {
    return SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date)
}
