/*
 * Holds one HTML snippet with its id and two separate flags for desktop and mobile display.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any of the four keys is missing.
 */
@Serializable

data class LandingCommonHtmlBlock (

    @SerialName(value = "id")
    val id: String,

    @SerialName(value = "isForDesktop")
    val isForDesktop: Boolean,

    @SerialName(value = "isForMobile")
    val isForMobile: Boolean,

    @SerialName(value = "htmlCode")
    val htmlCode: String

)
