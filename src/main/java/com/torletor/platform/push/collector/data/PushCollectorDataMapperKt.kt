/*
 * Builds the push record stored by the collector and stamps it with the current UTC time at the
 * moment of the call.
 */
package com.torletor.platform.push.collector.data

import com.lansatec.database.entity.push.PushDataModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun getPushDataModel(
    pushId: String,
    deviceId: String,
    sessionId: String,
    enrollId: String,
    token: String?,
    type: String,
): PushDataModel {
    // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
    // threads.
    val simpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        Locale.US,
    ).apply {
        // Without UTC the device's local time would be written but still labelled with Z.
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val date = simpleDateFormat.format(Date())
    // ISO 8601 UTC timestamp, e.g. 2024-01-31T15:04:05Z
    val createdAtDMY = "${date.replace(" ", "T")}Z"
    return PushDataModel(
        pushId,
        deviceId,
        sessionId,
        enrollId,
        token.orEmpty(),
        type,
        createdAtDMY,
    )
}
