/*
 * Serializable value that holds a role, some text and an integer price.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemPriceInfoRow(
    val role: String,
    val text: String,
    val price: Int
)
