/*
 * Serializable pair of header and sub-header strings, both required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class HappyClubBannerInstruction (

    val header: String,

    val subHeader: String

)
