/*
 * Forwards the search hints from AnimatedSearchDataSource as SearchHintUpdated effects, driven by
 * the data source alone rather than by incoming actions or state.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class AnimatedSearchMiddleware(
    private val animatedSearchDataSource: AnimatedSearchDataSource,
) : Middleware<GoodsCategoriesEffect, GoodsCategoriesState> {

    override fun invoke(
        actionsFlow: Flow<GoodsCategoriesEffect>,
        stateFlow: Flow<GoodsCategoriesState>,
    ): Flow<GoodsCategoriesEffect> = animatedSearchDataSource.searchHintFlow().transformLatest { newHint ->
        emitAll(
            flow {
                // transformLatest cancels a pending emission of an older hint once a newer one
                // arrives, so a slow collector is not left behind on stale hints.
                emit(GoodsCategoriesEffect.SearchHintUpdated(newHint))
            },
        )
    }
}
