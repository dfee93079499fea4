/*
 * Serializable record of one analytics event whose var fields can be changed after construction,
 * while the timestamp defaults to the formatted time when the object is created.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.models

import kotlinx.serialization.Serializable

import ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.TimeFormatUtils

@Serializable
public data class Event(
    val eventAction: String,
    var eventType: String = "",
    var geoLatitude: String = "",
    var geoLongitude: String = "",
    var cellularProvider: String = "",
    var batteryLevel: String = "",
    var connectionType: String = "",
    var internalIP: String = "",
    val eventCategory: String = "",
    val value: String = "",
    var eventProperties: List<EventProperty> = emptyList(),
    val timeStamp: String = TimeFormatUtils.getCurrentFormatDate(),
) {
    /**
     * This is true only when the type is exactly the lowercase string "sensitive", so the default
     * empty type gives false.
     */
    internal val isSens: Boolean
        get() = eventType == "sensitive"
}
