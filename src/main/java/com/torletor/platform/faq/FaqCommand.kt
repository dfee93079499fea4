/*
 * Defines the navigation commands the FAQ screens send through the shared Command type: going
 * back, opening chat, opening details by question or by link, opening the FAQ list, and opening a
 * URL.
 */
package com.torletor.platform.faq

import com.torletor.platform.entity.Question
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.faq.faq.FaqTopic
import com.torletor.platform.navigation.Command

sealed interface FaqCommand : Command {
    object Back : FaqCommand
    object OpenChat : FaqCommand
    class OpenFaqDetails(
        val question: Question,
        val isAskQuestionButtonVisible: Boolean,
        val isFullScreen: Boolean
    ) : FaqCommand
    class OpenFaqDetailsByLink(
        val url: String,
        val isAskQuestionButtonVisible: Boolean,
        val isFullScreen: Boolean
    ) : FaqCommand
    /**
     * Only source is required; the defaults give a visible ask-question button, the GENERAL topic,
     * an empty link and a non-full-screen screen.
     */
    class OpenFaq(
        val isAskQuestionButtonVisible: Boolean = true,
        val source: FaqSource,
        val topic: FaqTopic = FaqTopic.GENERAL,
        val link: String = "",
        val isFullScreen: Boolean = false
    ) : FaqCommand
    class OpenUrl(val url: String) : FaqCommand
}
