/*
 * Serializable whole-number net and gross weights, plus a string stored under key package.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemWeight(
    val net: Long,
    val gross: Long,
    @SerialName("package") val `package`: String,
)
