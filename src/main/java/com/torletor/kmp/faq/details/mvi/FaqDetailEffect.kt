/*
 * Events the detail screen sends to its model: navigation requests, support actions and a retry
 * request.
 */
package com.torletor.kmp.faq.details.mvi

import com.torletor.kmp.faq.common.navigation.FaqSupportDestination

sealed interface FaqDetailEffect {
    sealed interface Navigation : FaqDetailEffect {
        data class OpenUrl(val url: String) : Navigation

        data object OpenChat : Navigation

        data object Back : Navigation
    }

    /**
     * Either asks the user to log in or opens support at a chosen destination.
     */
    sealed interface Support : FaqDetailEffect {
        data object OpenLogin : Support

        data class OpenSupport(val destination: FaqSupportDestination) : Support
    }

    data object Retry : FaqDetailEffect
}
