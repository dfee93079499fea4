/*
 * Carries a catalog item certificate's link as a single serializable string.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemCertificate (
    val link: String
)
