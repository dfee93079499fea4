/*
 * Bundles the inputs for an FAQ list: a topic, an entry source and an optional destination.
 */
package com.torletor.kmp.faq.list.mvi

import com.torletor.kmp.faq.analytics.FaqEntrySource

data class FaqListConfig(
    val topic: FaqTopic,
    val source: FaqEntrySource,
    val destination: FaqLocation?,
)
