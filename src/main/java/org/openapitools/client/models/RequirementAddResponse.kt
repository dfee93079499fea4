/*
 * Serializable reply to a requirement add, carrying a single required, non-null string id.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class RequirementAddResponse (

    val id: kotlin.String

)
