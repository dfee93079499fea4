/*
 * Value record for one FAQ question, carrying its section title as text.
 */
package com.torletor.kmp.faq.list.mvi

data class FaqQuestion(
    val id: String,
    val title: String,
    val content: String,
    val url: String,
    val sectionTitle: String
)
