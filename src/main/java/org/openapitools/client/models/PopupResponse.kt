/*
 * Serializable popup data with up to two nested PopupButton values; only the buttons default to
 * null, so only they may be missing from JSON.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PopupResponse(

    val id: Long,

    val name: String,

    val format: String,

    @SerialName(value = "marking_token")
    val markingToken: String,

    @SerialName(value = "marking_advertiser")
    val markingAdvertiser: String,

    val image: String,

    val title: String,

    val text: String,

    val button: PopupButton? = null,

    @SerialName(value = "additional_button")
    val additionalButton: PopupButton? = null
)
