/*
 * Turns each ClearFilter effect in the action stream into two Items effects, taking the filter
 * list from a single snapshot of the current state.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware

import com.torletor.platform.goods.entity.filters.clearedSelection
import com.torletor.platform.goods.entity.filters.getSelected
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

// Clears the selection of the filter named by a ClearFilter effect, then applies the remaining selection and reloads.
class ClearFiltersOneClickMiddleware :
    (Flow<GoodsActionDetailsEffect>, Flow<GoodsActionDetailsState>) -> Flow<GoodsActionDetailsEffect.Items> {

    /**
     * flatMapLatest drops pending work for an earlier ClearFilter when a newer one arrives. Every
     * filter whose name matches is cleared, and if none matches, the list passes through
     * unchanged. A null filtersList gives ApplyFilters a null selection.
     */
    override fun invoke(
        actions: Flow<GoodsActionDetailsEffect>,
        states: Flow<GoodsActionDetailsState>,
    ): Flow<GoodsActionDetailsEffect.Items> = actions
        .filterIsInstance<GoodsActionDetailsEffect.ClearFilter>()
        .flatMapLatest { clearFilterEffect ->
            val items = states.first().filtersState.filtersList?.map { filter ->
                if (filter.name == clearFilterEffect.name) filter.clearedSelection() else filter
            }
            // ApplyFilters is always emitted before ReloadRequested, and both are emitted for
            // every ClearFilter effect.
            flowOf(
                GoodsActionDetailsEffect.Items.ApplyFilters(items?.getSelected()),
                GoodsActionDetailsEffect.Items.ReloadRequested
            )
        }
}
