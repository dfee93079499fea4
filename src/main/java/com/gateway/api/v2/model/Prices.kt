/*
 * Serializable price set: regular and final are required, and action defaults to null when the
 * input omits it.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Prices(
    val regular: Float,
    @SerialName("final")
    val `final`: Float,
    val action: Float? = null,
)
