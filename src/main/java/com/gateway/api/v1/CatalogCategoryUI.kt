/*
 * Holds a catalog category's display settings as serializable strings; nothing here parses or
 * checks their values.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogCategoryUI(
    val showType: String,
    val backgroundColor: String,
    val alignment: String,
    val openMode: String,
    val fontColor: String
)
