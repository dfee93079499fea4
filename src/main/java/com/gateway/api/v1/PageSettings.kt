/*
 * Serializable holder for a flag, several integer lists and start and finish dates kept as
 * unparsed strings, with snake_case JSON keys mapped via SerialName.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except storeAlias is required when decoding; storeAlias defaults to null, so its key
 * may be absent.
 */
@Serializable
data class PageSettings(
    val activity: Boolean,
    @SerialName("retail_brands") val retailBrands: List<Int>,
    val channels: List<Int>,
    @SerialName("delivery_types") val deliveryTypes: List<Int>,
    val platforms: List<Int>,
    @SerialName("date_start") val dateStart: String,
    @SerialName("date_finish") val dateFinish: String,
    @SerialName("store_alias") val storeAlias: List<Int>? = null
)
