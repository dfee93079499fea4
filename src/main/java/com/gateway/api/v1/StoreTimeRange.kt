/*
 * Serializable store open/close pair; neither string has a default, so decoding throws when either
 * key is missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreTimeRange (

    @SerialName(value = "open")
    val open: kotlin.String,

    @SerialName(value = "close")
    val close: kotlin.String

)
