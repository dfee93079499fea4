/*
 * Turns the data source's search hint stream into widget effects, one SearchHintUpdated for each
 * emitted hint.
 */
package com.torletor.platform.cms.constructor.widgets.search.middleware

import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

// Подсказка читается из AnimatedSearchDataSource и эффектами прокидывается в стейт.
class AnimatedSearchHintMiddleware(
    private val animatedSearchDataSource: AnimatedSearchDataSource,
) : (Flow<*>, Flow<*>) -> Flow<CmsSearchWidgetEffect> {
    override fun invoke(
        actions: Flow<*>,
        state: Flow<*>
    ): Flow<CmsSearchWidgetEffect> {
        // The incoming actions and state are not read. flatMapLatest cancels the previous inner
        // flow when a new hint arrives. Each inner flow emits once and completes, so hints A then
        // B yield SearchHintUpdated(A) and then SearchHintUpdated(B).
        return animatedSearchDataSource.searchHintFlow().flatMapLatest { newHint ->
            flow {
                emit(CmsSearchWidgetEffect.SearchHintUpdated(newHint))
            }
        }
    }
}
