/*
 * Pairs one FAQ page with mutable lists of child and question articles.
 */
package com.torletor.kmp.faq.common.data

data class FaqContent(
    val page: FaqArticle,
    val children: ArrayList<FaqArticle>,
    val questions: ArrayList<FaqArticle>,
)
