/*
 * Holds a decoded article response for kotlinx.serialization, with five required values and three
 * optional lists of nested block, recipe and article items.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without defaults must appear in the input or decoding fails; the three lists are optional
 * and stay null when their keys are absent.
 */
@Serializable
data class ArticleResponse (

    @SerialName("id")
    val id: kotlin.Int,

    @SerialName("title")
    val title: kotlin.String,

    @SerialName("subtitle")
    val subtitle: kotlin.String,

    @SerialName("image")
    val image: kotlin.String,

    @SerialName("url")
    val url: kotlin.String,

    @SerialName("blocks")
    val blocks: kotlin.collections.List<ArticleMonolithBlocksInner>? = null,

    @SerialName("relatedRecipes")
    val relatedRecipes: kotlin.collections.List<ArticleMonolithRelatedRecipesInner>? = null,

    @SerialName("relatedArticles")
    val relatedArticles: kotlin.collections.List<ArticleMonolithRelatedArticlesInner>? = null

)
