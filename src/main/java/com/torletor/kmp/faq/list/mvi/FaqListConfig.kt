package com.torletor.kmp.faq.list.mvi

import com.torletor.kmp.faq.analytics.FaqEntrySource

/**
 * location may be null, while topic and source are always required.
 */
data class FaqListConfig(
    val topic: FaqTopic,
    val source: FaqEntrySource,
    val location: FaqLocation?,
)
