/*
 * Carries an activity flag, integer lists and start and finish date strings, which
 * kotlinx.serialization converts to and from JSON under the snake_case keys given by SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except storeAlias lacks a default, so decoding fails when its key is absent,
 * while a missing store_alias becomes null; the date strings are taken as they come, with no
 * format check.
 */
@Serializable
data class PageSettings (

    @SerialName("activity")
    val activity: kotlin.Boolean,

    @SerialName("retail_brands")
    val retailBrands: kotlin.collections.List<kotlin.Int>,

    @SerialName("channels")
    val channels: kotlin.collections.List<kotlin.Int>,

    @SerialName("delivery_types")
    val deliveryTypes: kotlin.collections.List<kotlin.Int>,

    @SerialName("platforms")
    val platforms: kotlin.collections.List<kotlin.Int>,

    @SerialName("date_start")
    val dateStart: kotlin.String,

    @SerialName("date_finish")
    val dateFinish: kotlin.String,

    @SerialName("store_alias")
    val storeAlias: kotlin.collections.List<kotlin.Int>? = null

)
