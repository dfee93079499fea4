/*
 * Folds store effects into detail screen state. Start and Retry begin a load by setting loading
 * and clearing the error, but only while the state is loadable; navigation and support effects
 * change nothing. Loaded content replaces title and HTML, while a failure ends loading and keeps
 * the earlier content.
 */
package com.torletor.kmp.faq.details.reducer

import com.torletor.kmp.faq.details.mvi.FaqDetailEffect
import com.torletor.kmp.faq.details.mvi.FaqDetailState
import com.torletor.kmp.faq.details.mvi.FaqDetailStoreEffect

val FaqDetailReducer: (FaqDetailStoreEffect, FaqDetailState) -> FaqDetailState = { e, s ->
    when (e) {
        FaqDetailStoreEffect.Start -> if (!s.loadable) s else s.copy(isLoading = true, error = null)

        is FaqDetailStoreEffect.Public -> when (e.effect) {
            FaqDetailEffect.Retry -> if (!s.loadable) s else s.copy(isLoading = true, error = null)

            is FaqDetailEffect.Navigation -> s

            is FaqDetailEffect.Support -> s
        }

        is FaqDetailStoreEffect.ContentLoaded -> s.copy(
            isLoading = false,
            error = null,
            title = e.title,
            html = e.html,
        )

        is FaqDetailStoreEffect.LoadFailed -> s.copy(isLoading = false, error = e.error)
    }
}
