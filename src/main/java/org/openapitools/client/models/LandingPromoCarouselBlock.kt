/*
 * Holds one carousel block's data for JSON conversion via kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without id and all three flags; a missing title becomes null.
 */
@Serializable
data class LandingPromoCarouselBlock (

    @SerialName("id")
    val id: String,

    @SerialName("isForDesktop")
    val isForDesktop: Boolean,

    @SerialName("isForMobile")
    val isForMobile: Boolean,

    @SerialName("isSeo")
    val isSeo: Boolean,

    @SerialName("title")
    val title: String? = null

)
