/*
 * Describes one FAQ detail screen: its title, whether the ask-question button shows, and a body
 * given as HTML or as a link.
 */
package com.torletor.platform.faq.faq

data class FaqDetailData(
    val title: String,
    val content: FaqDetailContent,
    val isAskQuestionButtonVisible: Boolean,
) {
    sealed interface FaqDetailContent {
        data class Default(
            val html: String
        ) : FaqDetailContent

        data class Link(
            val link: String
        ) : FaqDetailContent
    }
}
