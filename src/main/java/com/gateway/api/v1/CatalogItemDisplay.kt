/*
 * Serializable pair of required strings; backticks let the Kotlin keyword package serve as a
 * property name.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemDisplay(
    val name: String,
    @SerialName("package")
    val `package`: String
)
