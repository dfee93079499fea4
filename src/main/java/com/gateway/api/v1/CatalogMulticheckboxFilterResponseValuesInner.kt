/*
 * Serializable JSON model of one option in a multi-checkbox filter, with each property bound to a
 * fixed JSON key.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the five keys is missing.
 */
@Serializable
data class CatalogMulticheckboxFilterResponseValuesInner(

    @SerialName(value = "id")
    val id: kotlin.Int,

    @SerialName(value = "value")
    val value: kotlin.String,

    @SerialName(value = "slug")
    val slug: kotlin.String,

    @SerialName(value = "total")
    val total: kotlin.Int,

    @SerialName(value = "selected")
    val selected: kotlin.Boolean
)
