/*
 * Turns the store's effect stream into load results: each Start or public Retry effect triggers
 * one search by the linked URL. Each search then emits either ContentLoaded or LoadFailed. The
 * state flow is ignored, so only incoming effects drive the work.
 */
package com.torletor.kmp.faq.details.middleware

import com.torletor.kmp.faq.common.data.FaqError
import com.torletor.kmp.faq.common.data.FaqErrorKind
import com.torletor.kmp.faq.details.mvi.FaqDetailContent
import com.torletor.kmp.faq.details.mvi.FaqDetailEffect
import com.torletor.kmp.faq.details.mvi.FaqDetailStoreEffect
import com.torletor.kmp.faq.repository.FaqSearchClient
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Loads the article for the linked content on start and on every retry; a newer request
 * cancels the one still running.
 */
internal class FaqDetailLoadCombiner(
    private val client: FaqSearchClient,
    private val content: FaqDetailContent,
) : (
    Flow<FaqDetailStoreEffect>,
    Flow<Nothing?>,
) -> Flow<FaqDetailStoreEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<FaqDetailStoreEffect>,
        state: Flow<Nothing?>,
    ): Flow<FaqDetailStoreEffect> = effects
        .mapNotNull { effect ->
            when {
                effect == FaqDetailStoreEffect.Start -> effect

                // Public effects other than Retry, like every other store effect, map to null and
                // are dropped.
                effect is FaqDetailStoreEffect.Public && effect.effect == FaqDetailEffect.Retry -> effect

                else -> null
            }
        }
        .flatMapLatest { startOrRetry ->
            flow {
                // The content must be a Link; any other kind makes this cast throw inside the
                // flow.
                val url = (content as FaqDetailContent.Link).url

                val result = client.searchByUrl(url)

                val data = result.data
                val error = result.error

                // A result holding both data and an error counts as a failure.
                if (data != null && error == null) {
                    val page = data.page
                    emit(FaqDetailStoreEffect.ContentLoaded(page.title, page.content))
                } else {
                    // If neither data nor error is set, the failure falls back to an UNKNOWN
                    // error.
                    emit(
                        FaqDetailStoreEffect.LoadFailed(
                            error ?: FaqError(FaqErrorKind.UNKNOWN),
                        ),
                    )
                }
            }
        }
}
