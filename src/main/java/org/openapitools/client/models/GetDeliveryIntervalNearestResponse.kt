/*
 * Holds a response decoded by kotlinx.serialization, grouping selected, nearest and info items
 * under their JSON keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the three keys is missing.
 */
@Serializable

data class GetDeliveryIntervalNearestResponse (

    @SerialName(value = "selectedInterval")
    val selectedInterval: IntervalSelectedItem,

    @SerialName(value = "nearestInterval")
    val nearestInterval: IntervalShortItem,

    @SerialName(value = "intervalsInfo")
    val intervalsInfo: IntervalsInfoItem

)
