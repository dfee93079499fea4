/*
 * Serializable record of one related recipe, including integer complexity and person count; fields
 * absent from the input decode as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ArticleMonolithRelatedRecipesInner(
    val id: Int? = null,
    val title: String? = null,
    val complexity: Int? = null,
    val image: String? = null,
    val imageNewUI: String? = null,
    val numberPersons: Int? = null,
    val url: String? = null,
)
