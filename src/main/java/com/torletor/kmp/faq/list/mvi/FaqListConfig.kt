package com.torletor.kmp.faq.list.mvi

import com.torletor.kmp.faq.analytics.FaqEntrySource

/**
 * destination may be null, while topic and source are always required.
 */
data class FaqListConfig(
    val topic: FaqTopic,
    val source: FaqEntrySource,
    val destination: FaqLocation?,
)
