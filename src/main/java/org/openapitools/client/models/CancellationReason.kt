/*
 * Serializable record of an integer id, a description and an isDefault flag; the first two map to
 * the capitalized JSON keys Id and Description.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancellationReason (

    @SerialName(value = "Id") val id: Int,

    @SerialName(value = "Description") val description: String,

    val isDefault: Boolean

)
