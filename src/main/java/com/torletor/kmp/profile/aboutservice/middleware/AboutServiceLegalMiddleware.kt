/*
 * Each LegalInfo.Load fetches the articles for the fixed pageId and emits one Loaded or Failed
 * effect. A newer Load cancels a fetch still in flight.
 */
package com.torletor.kmp.profile.aboutservice.middleware

import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/** «Правовая информация» — загрузка списка статей страницы [pageId]; ошибка → Failed. */
fun aboutServiceLegalMiddleware(
    client: UserClient,
    pageId: Int,
): (Flow<AboutServiceEffect>, Flow<AboutServiceState>) -> Flow<AboutServiceEffect> {
    return { actions, _ ->
        actions.filterIsInstance<AboutServiceEffect.LegalInfo.Load>().flatMapLatest {
            flow {
                val result = client.getLegalArticles(pageId)
                val articles = result.data
                val failure = result.failure
                // Data is checked first, so if the result has both data and a failure, only Loaded
                // is emitted. If both are null, nothing is emitted and the screen gets no reply.
                when {
                    articles != null -> emit(AboutServiceEffect.LegalInfo.Loaded(articles))
                    failure != null -> emit(AboutServiceEffect.LegalInfo.Failed(failure))
                }
            }
        }
    }
}
