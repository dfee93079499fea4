/*
 * Pairs a name with a package string; backticks escape the Kotlin keyword, and SerialName sets the
 * serialized key.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemDisplay (

    val name: kotlin.String,

    @SerialName(value = "package")
    val `package`: kotlin.String

)
