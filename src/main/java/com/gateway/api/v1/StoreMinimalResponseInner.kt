/*
 * Serializable store record holding id, isBilla and cityKey; each defaults to null, so decoding
 * accepts payloads missing any key.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreMinimalResponseInner (

    @SerialName(value = "id")
    val id: kotlin.String? = null,

    @SerialName(value = "isBilla")
    val isBilla: kotlin.Boolean? = null,

    @SerialName(value = "cityKey")
    val cityKey: kotlin.String? = null

)
