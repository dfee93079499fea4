/*
 * Serializable reply holding three required strings and an optional content field.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, externalRequirementID or link is missing; missing content becomes null.
 */
@Serializable
data class RequirementPayResponse (

    @SerialName(value = "id")
    val id: String,

    @SerialName(value = "externalRequirementID")
    val externalRequirementID: String,

    @SerialName(value = "link")
    val link: String,

    @SerialName(value = "content")
    val content: String? = null

)
