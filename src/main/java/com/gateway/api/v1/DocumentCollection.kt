/*
 * Serializable container pairing a collection name with its ordered list of DocumentItem entries.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DocumentCollection(
    val collectionName: String,
    val documents: List<DocumentItem>
)
