/*
 * Turns CMS host state changes that carry a loaded structure into a screen-opened analytics
 * effect, but only while the state says it has not yet been sent. For each such action it reads
 * just the first value the states flow delivers and decides from that. transformLatest drops a
 * pending check when a newer loaded action arrives.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware

import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * Если аналитика открытия экрана еще не отправлена,
 * то после загрузки CMS-структуры экрана мы посылаем аналитику об открытии экрана
 */
class CmsStructureLoadedToScreenOpenedMiddleware :
    (Flow<Any>, Flow<GoodsActionDetailsState>) -> Flow<GoodsActionDetailsEffect> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<GoodsActionDetailsState>,
    ): Flow<GoodsActionDetailsEffect> {
        // Actions whose host state has no structure yet are dropped, so analytics waits for the
        // structure to load.
        return actions.filterIsInstance<GoodsActionDetailsEffect.CmsHost.HostStateChanged>()
            .filter { it.state.structureEntry?.structure != null }
            .transformLatest { loadedAction ->
                emitAll(
                    states.take(1).flatMapConcat { state ->
                        if (!state.isScreenOpenedAnalyticsSent) {
                            flowOf(
                                GoodsActionDetailsEffect.Analytics.ScreenOpened(
                                    loadedAction.state.structureEntry?.structure?.name ?: ""
                                )
                            )
                        } else {
                            // Once the flag is set, repeated loads emit nothing; this middleware
                            // never sets the flag itself.
                            emptyFlow()
                        }
                    }
                )
            }
    }
}
