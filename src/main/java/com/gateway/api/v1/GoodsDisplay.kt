/*
 * Carries a name and a package string, serialized under JSON keys of the same names.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoodsDisplay(
    @SerialName("name")
    val name: String,
    @SerialName("package")
    val `package`: String
)
