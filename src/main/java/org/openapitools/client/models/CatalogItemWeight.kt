/*
 * Holds net and gross weights with package text, serializable.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemWeight(

    val net: Long,

    val gross: Long,

    @SerialName(value = "package") 
    val `package`: String

)
