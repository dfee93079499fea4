/*
 * Response model holding one string id, read from and written to the capitalized JSON key "Id".
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddResponse(

    @SerialName(value = "Id")
    val id: kotlin.String

)
