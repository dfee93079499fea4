/*
 * Serializable pair of a name and a package string; backticks let the keyword package serve as the
 * property name.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoodsDisplay (
    val name: String,
    @SerialName(value = "package") val `package`: String
)
