/*
 * Serializable response carrying an optional total count and an optional article list.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ArticlesResponse(
    val total: Int? = null,
    val articleList: List<ArticleMonolith>? = null,
)
