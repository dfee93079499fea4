/*
 * Serializable popup payload that nests up to two PopupButton values and maps the marking and
 * additional-button fields to snake_case JSON keys.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both buttons default to null, so input that lacks them still decodes.
 */
@Serializable
data class PopupResponse(
    val id: Long,
    val name: String,
    val format: String,
    @SerialName("marking_token") val markingToken: String,
    @SerialName("marking_advertiser") val markingAdvertiser: String,
    val image: String,
    val title: String,
    val text: String,
    val button: PopupButton? = null,
    @SerialName("additional_button") val additionalButton: PopupButton? = null,
)
