/*
 * Serializable result carrying one article page plus two article lists, children and deep.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class FaqSearchResponse(val page: ArticleItem, val children: List<ArticleItem>, val deep: List<ArticleItem>)
