/*
 * Emits the data source's seen-before id lists as SeenBeforeIds effects. It ignores both the
 * actions and the state it is given, so its output depends only on the data source.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.datasource.SeenBeforeDataSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest

class SeenBeforeMiddleware(private val seenBeforeDataSource: SeenBeforeDataSource) :
    (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(
        actionsFlow: Flow<GoodsSearchEffect>,
        stateFlow: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> =
        seenBeforeDataSource
            .seenBeforeIdsFlow()
            .filter { ids -> ids.isNotEmpty() }
            .mapLatest { ids -> GoodsSearchEffect.SeenBefore.SeenBeforeIds(ids) }
}
