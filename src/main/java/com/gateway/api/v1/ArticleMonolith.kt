/*
 * Holds one article as serializable data, with five required scalar fields and three optional
 * lists of nested block, related recipe and related article items.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization rejects input that lacks any of the five fields without defaults; each
 * list defaults to null, so a missing list decodes as null rather than as an empty list.
 */
@Serializable
data class ArticleMonolith(
    @SerialName(value = "id")
    val id: Int,

    @SerialName(value = "title")
    val title: String,

    @SerialName(value = "subtitle")
    val subtitle: String,

    @SerialName(value = "image")
    val image: String,

    @SerialName(value = "url")
    val url: String,

    @SerialName(value = "blocks")
    val blocks: List<ArticleMonolithBlocksInner>? = null,

    @SerialName(value = "relatedRecipes")
    val relatedRecipes: List<ArticleMonolithRelatedRecipesInner>? = null,

    @SerialName(value = "relatedArticles")
    val relatedArticles: List<ArticleMonolithRelatedArticlesInner>? = null

)
