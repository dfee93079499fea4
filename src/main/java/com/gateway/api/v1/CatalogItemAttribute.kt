package com.gateway.api.v1

import kotlinx.serialization.Serializable

/** Товарный атрибут. */
@Serializable
data class CatalogItemAttribute(
    val id: Long,
    val name: String,
    val valueId: Long,
    val value: String,
    val alias: String,
    val slug: String,
    val valueSlug: String,
)
