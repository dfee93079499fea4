/*
 * Models a FAQ page holding one nested article and maps API article items into that article type.
 */
package com.torletor.platform.entity.faq

import org.openapitools.client.models.ArticleItem

data class Faq(
    val deep: List<*>,
    val children: List<*>,
    val page: Article,
) {
    data class Article(
        val id: String,
        val parentId: String,
        val title: String,
        val content: String,
        val url: String,
    )
}

/**
 * Copies an API article into Faq.Article, taking content from body and turning both ids into
 * strings.
 */
fun ArticleItem.mapToArticle(): Faq.Article =
    Faq.Article(
        id = id.toString(),
        parentId = parentId.toString(),
        title = title,
        content = body,
        url = url
    )
