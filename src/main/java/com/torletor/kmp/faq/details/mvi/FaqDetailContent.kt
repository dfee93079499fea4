package com.torletor.kmp.faq.details.mvi

/** What the detail screen renders: a title with HTML body, or a plain link. */
sealed interface FaqDetailContent {

    /**
     * Title and HTML body are rendered in place on the screen.
     */
    data class Inline(val title: String, val html: String) : FaqDetailContent

    data class Link(val url: String) : FaqDetailContent
}
