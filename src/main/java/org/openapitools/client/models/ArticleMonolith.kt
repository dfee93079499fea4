/*
 * Holds one article as a serializable record with five required fields and three optional lists of
 * blocks, related recipes and related articles.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Input that lacks the three list keys still decodes to null lists, while input missing any of the
 * other five fields fails to decode.
 */
@Serializable
data class ArticleMonolith (
    val id: Int,
    val title: String,
    val subtitle: String,
    val image: String,
    val url: String,
    val blocks: kotlin.collections.List<ArticleMonolithBlocksInner>? = null,
    val relatedRecipes: kotlin.collections.List<ArticleMonolithRelatedRecipesInner>? = null,
    val relatedArticles: kotlin.collections.List<ArticleMonolithRelatedArticlesInner>? = null
)
