/*
 * Converts a gateway ArticleItem into FaqArticle, turning both ids into strings with toString.
 */
package com.torletor.kmp.faq.data

import com.gateway.api.v1.ArticleItem
import com.torletor.kmp.faq.common.data.FaqArticle

fun ArticleItem.toDomain() = FaqArticle(id = id.toString(), parentId = parentId.toString(), title, body, url)
