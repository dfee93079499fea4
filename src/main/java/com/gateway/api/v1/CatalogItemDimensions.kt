/*
 * Serializable record of three required whole-number measurements: length, width and height.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemDimensions(
    val length: Long,
    val width: Long,
    val height: Long
)
