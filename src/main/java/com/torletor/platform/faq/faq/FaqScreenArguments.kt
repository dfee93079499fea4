/*
 * Holds the inputs for opening an FAQ screen; url may be null.
 */
package com.torletor.platform.faq.faq

data class FaqScreenArguments(
    val isAskQuestionButtonVisible: Boolean,
    val source: FaqSource,
    val topic: FaqTopic,
    val url: String?,
    val isFullScreen: Boolean,
)
