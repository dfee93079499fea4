/*
 * Maps each Clear search effect to a SearchInput effect holding an empty string; the state flow is
 * never read.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ClearMiddleware : Middleware<GoodsSearchEffect, Any> {

    override operator fun invoke(
        actions: Flow<GoodsSearchEffect>,
        state: Flow<Any>
    ) = actions.filterIsInstance<GoodsSearchEffect.Search.Clear>()
        .flatMapLatest {
            flow {
                emit(GoodsSearchEffect.Search.SearchInput(""))
            }
        }

}
