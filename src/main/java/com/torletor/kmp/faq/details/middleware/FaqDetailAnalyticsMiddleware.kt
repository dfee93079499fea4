/*
 * Watches the store's effect stream for public open-chat navigation effects and logs an analytics
 * event for each, ignoring the state flow entirely. The returned flow is typed as store effects,
 * but its elements pass through emptyFlatMap, so this middleware acts as a side-effect observer
 * rather than a transformer.
 */
package com.torletor.kmp.faq.details.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.faq.details.mvi.FaqDetailEffect
import com.torletor.kmp.faq.details.mvi.FaqDetailState
import com.torletor.kmp.faq.details.mvi.FaqDetailStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

// Tracks an analytics event whenever the chat is opened from the FAQ detail screen.
internal fun faqDetailAnalyticsMiddleware(
    analytics: Analytics,
): (Flow<FaqDetailStoreEffect>, Flow<FaqDetailState>) -> Flow<FaqDetailStoreEffect> =
    { action, _ ->
        action
            .filterIsInstance<FaqDetailStoreEffect.Public>()
            .filter { it.effect is FaqDetailEffect.Navigation.OpenChat }
            .onEach {
                // Logging happens inside onEach, so it fires only while the returned flow is being
                // collected, once per matching effect.
                analytics.log(AnalyticsEvent("faq_chat_pressed"))
            }
            .emptyFlatMap<_, FaqDetailStoreEffect>()
    }
