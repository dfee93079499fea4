/*
 * Emits one combo-viewed analytics effect: it waits for the first InfoFetched effect, then takes
 * the first state value and combines the effect's combo id and goods ids with the state's combo
 * name. After that single emission the flow completes, so later fetches send nothing.
 */
package com.torletor.platform.combo.combodetails.mvi.middleware.analytics

import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take

/**
 * Отправляет событие просмотра комбо один раз, после первой загрузки информации о комбо
 */
internal class ComboDetailViewedMiddleware :
    (Flow<ComboDetailsEffect>, Flow<ComboDetailsState>) -> Flow<ComboDetailsEffect> {
    override fun invoke(
        effectFlow: Flow<ComboDetailsEffect>,
        stateFlow: Flow<ComboDetailsState>
    ): Flow<ComboDetailsEffect> {
        // Both take(1) calls stop collection after one item; if no InfoFetched arrives or
        // stateFlow never emits, no analytics effect is produced.
        return effectFlow
            .filterIsInstance<ComboDetailsEffect.ComboData.InfoFetched>()
            .take(1)
            .flatMapConcat { action ->
                stateFlow
                    .take(1)
                    .flatMapConcat { state ->
                        flowOf(
                            ComboDetailsEffect.Analytics.ComboDetailViewed(
                                action.comboId,
                                state.comboName,
                                action.goodsIds
                            )
                        )
                    }
            }
    }
}
