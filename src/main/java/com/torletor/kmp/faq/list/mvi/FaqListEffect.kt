/*
 * Defines the events the screen passes to FaqListModel.effect, which wraps each one in
 * FaqListStoreEffect.Public before the store sees it. Besides retry and picking a section by index
 * or a question by id, navigation and support requests are grouped under two nested sealed
 * interfaces, so a handler can match a whole group at once.
 */
package com.torletor.kmp.faq.list.mvi

import com.torletor.kmp.faq.common.navigation.FaqSupportDestination
import com.torletor.kmp.faq.details.mvi.FaqDetailContent

sealed interface FaqListEffect {
    data object Retry : FaqListEffect

    data class SelectSection(
        val index: Int,
    ) : FaqListEffect

    data class SelectQuestion(
        val questionId: String,
    ) : FaqListEffect

    sealed interface Navigation : FaqListEffect {
        data object Back : Navigation

        data class OpenQuestion(
            val content: FaqDetailContent,
        ) : Navigation

        data object OpenChat : Navigation
    }

    sealed interface Support : FaqListEffect {
        data object OpenLogin : Support

        data class OpenSupport(
            val destination: FaqSupportDestination,
        ) : Support
    }
}
