/*
 * Serializable named list of document entries; both fields are required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class DocumentCollection(
    val collectionName: String,
    val documents: List<DocumentItem>
)
