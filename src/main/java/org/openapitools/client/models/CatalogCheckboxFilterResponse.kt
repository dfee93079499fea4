package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class CatalogCheckboxFilterResponse (
    val key: String,
    val name: String,
    val slug: String,
    val total: Int,
    val selected: Boolean,
    val position: Int,
    val attributeId: Int?
)
