/*
 * Carries a legal entity identifier and a boolean flag as a JSON object with the keys
 * LegalEntityId and Flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON missing either key still decodes.
 */
@Serializable
@OptIn(ExperimentalSerializationApi::class)
data class LegalEntityFavoriteUpdate (

    @SerialName(value = "LegalEntityId")
    val legalEntityId: kotlin.String? = null,


    @SerialName(value = "Flag")
    val flag: kotlin.Boolean? = null,

)
