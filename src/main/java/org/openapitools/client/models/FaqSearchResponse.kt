/*
 * Serializable search result pairing one page article with two lists of articles.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class FaqSearchResponse (

    val page: ArticleItem,

    val children: List<ArticleItem>,

    val deep: List<ArticleItem>

)
