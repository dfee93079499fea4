/*
 * Holds one FAQ article's identifiers, title, body and link as plain strings.
 */
package com.torletor.kmp.faq.common.data

data class FaqArticle(
    val id: String,
    val parentId: String,
    val title: String,
    val content: String,
    val url: String,
)
