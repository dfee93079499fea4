/*
 * Serializable record of one related article; any field missing from the input decodes as null
 * through its default.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ArticleMonolithRelatedArticlesInner(
    val id: Int? = null,
    val title: String? = null,
    val image: String? = null,
    val url: String? = null,
)
