/*
 * Holds an interval whose optional from, to and type strings map to same-named JSON keys and
 * default to null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SelectedHandoverInterval(

    @SerialName(value = "from")
    val from: kotlin.String? = null,

    @SerialName(value = "to")
    val to: kotlin.String? = null,

    @SerialName(value = "type")
    val type: kotlin.String? = null

)
