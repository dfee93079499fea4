/*
 * Serializable wrapper for one required link string, serialized under the key link.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemCertificate(
    val link: String
)
