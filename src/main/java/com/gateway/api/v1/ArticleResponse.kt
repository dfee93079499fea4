/*
 * Holds one article's id, title, subtitle, image and url, plus optional lists of blocks, related
 * recipes and related articles.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * When decoding, the three lists may be missing and become null, but every other field must be
 * present.
 */
@Serializable
data class ArticleResponse(
    val id: Int,
    val title: String,
    val subtitle: String,
    val image: String,
    val url: String,
    val blocks: List<ArticleMonolithBlocksInner>? = null,
    val relatedRecipes: List<ArticleMonolithRelatedRecipesInner>? = null,
    val relatedArticles: List<ArticleMonolithRelatedArticlesInner>? = null,
)
