package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded with kotlinx.serialization from JSON keys "total" and "articleList"; a missing key
 * leaves that field null.
 */
@Serializable

data class ArticlesResponse (

    @SerialName(value = "total")
    val total: kotlin.Int? = null,

    @SerialName(value = "articleList")
    val articleList: kotlin.collections.List<ArticleMonolith>? = null

)
