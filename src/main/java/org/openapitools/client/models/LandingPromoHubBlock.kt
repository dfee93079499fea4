/*
 * Holds one hub block's data for JSON conversion via kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, both flags and showBlocksCount are required when decoding; a missing title becomes null.
 */
@Serializable
data class LandingPromoHubBlock (

    @SerialName("id")
    val id: String,

    @SerialName("isForDesktop")
    val isForDesktop: Boolean,

    @SerialName("isForMobile")
    val isForMobile: Boolean,

    @SerialName("showBlocksCount")
    val showBlocksCount: Int,

    @SerialName("title")
    val title: String? = null

)
