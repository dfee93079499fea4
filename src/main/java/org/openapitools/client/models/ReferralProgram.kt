/*
 * Holds a referral program's texts, banner, instructions and link as one immutable value.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless every field is present.
 */
@Serializable
data class ReferralProgram (
    val banner: String,

    val title: String,

    val description: String,

    val instructionsTitle: String,

    val instructions: List<ReferralDescriptionInstruction>,

    val reward: String,

    val rules: String,

    val url: String,

    val shareText: String

)
