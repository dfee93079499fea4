package com.torletor.platform.entity.faq

import org.openapitools.client.models.ArticleItem
import java.util.ArrayList

/**
 * Star-projected lists, so elements can only be read as Any?.
 */
data class Faq(
    val chips: ArrayList<*>,
    val questions: ArrayList<*>,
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
 * Ids become strings via toString, and body maps to content.
 */
fun mapToArticle(item: ArticleItem): Faq.Article =
    Faq.Article(
        id = item.id.toString(),
        parentId = item.parentId.toString(),
        title = item.title,
        content = item.body,
        url = item.url
    )
