/*
 * Serializable filter option with id, value, slug, total and selected flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogFilterValue(
    val id: Int,
    val value: String,
    val slug: String,
    val total: Int,
    val selected: Boolean
)
