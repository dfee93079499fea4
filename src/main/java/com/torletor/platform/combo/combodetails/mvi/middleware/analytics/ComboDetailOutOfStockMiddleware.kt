package com.torletor.platform.combo.combodetails.mvi.middleware.analytics

import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * Emits a single out-of-stock analytics event, built from the current state,
 * the first time the combo data turns out to be empty.
 */
class ComboDetailOutOfStockMiddleware : (Flow<ComboDetailsEffect>, Flow<ComboDetailsState>) -> Flow<ComboDetailsEffect.Analytics.ComboDetailOutOfStock> {

    /**
     * Only the first Empty effect counts, and only one state is read after it, so at most one
     * event is emitted before completing. Without states.take(1), every later state would emit
     * another event.
     */
    override fun invoke(
        actions: Flow<ComboDetailsEffect>,
        states: Flow<ComboDetailsState>
    ): Flow<ComboDetailsEffect.Analytics.ComboDetailOutOfStock> =
        actions.filterIsInstance<ComboDetailsEffect.ComboData.Empty>().take(1).flatMapConcat { states.take(1).map {
            ComboDetailsEffect.Analytics.ComboDetailOutOfStock(
                comboId = it.comboId,
                comboName = it.comboName,
                goodsIds = it.goodsIds
            )
        } }
}
