/*
 * Reloads the CMS selection-goods widget on the goods action details screen when an effect changes
 * its relation id, sorting or filters, or asks for a retry. Matching effects each read one
 * snapshot of state, and a flow then either stops early or calls the reloader with a route and
 * instance id built from the relation id. The update writes the new filters and sorting into the
 * widget and resets its goods and pagination. Because flatMapLatest is used, a newer effect
 * cancels the work still running for an older one.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

internal class SelectionWidgetReloadMiddleware(
    private val reloader: CmsWidgetReloader
) : (Flow<GoodsActionDetailsEffect>, Flow<GoodsActionDetailsState>) -> Flow<Unit> {

    override fun invoke(effectFlow: Flow<GoodsActionDetailsEffect>, stateFlow: Flow<GoodsActionDetailsState>): Flow<Unit> {
        // Only these six effects lead on to a reload; every other effect is dropped here.
        return effectFlow.filter {
            it is GoodsActionDetailsEffect.Items.SelectionWidgetInfoFetched ||
                it == GoodsActionDetailsEffect.Items.ReloadRequested ||
                it is GoodsActionDetailsEffect.Items.ApplySorting ||
                it is GoodsActionDetailsEffect.Items.InitSortingLoaded ||
                it == GoodsActionDetailsEffect.Items.ClearFilters ||
                it == GoodsActionDetailsEffect.Retry
        }.flatMapLatest { effect ->
            // Берётся только текущее состояние на момент эффекта
            stateFlow.take(1).flatMapLatest { state ->
                flow {
                    // Если блок отсутствует на экране, загружаем его
                    if (effect is GoodsActionDetailsEffect.Items.SelectionWidgetInfoFetched &&
                        (state.goodsItemsState.items != null || state.goodsItemsState.isFirstPageLoading)) {
                        // Goods already present or a first page already loading means the block is
                        // on screen, so a fetched widget info alone does not reload it.
                        return@flow
                    }

                    // SelectionWidgetInfoFetched carries the new relation id; every other effect
                    // reuses the id already stored in state.
                    val relationId = if (effect is GoodsActionDetailsEffect.Items.SelectionWidgetInfoFetched) {
                        effect.relationId
                    } else {
                        state.goodsItemsState.selectionWidgetRelationId
                    }

                    if (relationId == 0) {
                        // A relation id of 0 ends the flow without a reload.
                        return@flow
                    }

                    // Sorting effects carry the new sort type; ClearFilters, ReloadRequested and
                    // Retry keep the sort type from state.
                    val sortType = when (effect) {
                        is GoodsActionDetailsEffect.Items.ApplySorting -> effect.sortType
                        is GoodsActionDetailsEffect.Items.InitSortingLoaded -> effect.sortType
                        else -> state.sortingState.sortType
                    }

                    if (effect is GoodsActionDetailsEffect.Items.InitSortingLoaded &&
                        sortType == SortType.INITIAL) {
                        // При инициализации с начальной сортировкой виджет повторно не запрашивается
                        return@flow
                    }

                    // Null filter settings become empty, so the widget always receives a non-null
                    // filter value.
                    val filters = state.goodsItemsState.filtersSettings.orEmpty()

                    val route = CmsDefaultRoute(relationId, WidgetType.SELECTION_GOODS)
                    // With relation id 42, this gives "cms:SELECTION_GOODS:42". The transform
                    // below casts to SelectionGoods, so any other widget type for this id throws.
                    val instanceId = CmsWidgetInstanceId("cms:SELECTION_GOODS:$relationId")

                    // Items are cleared and pagination reset to first-page loading, so goods
                    // loaded under the old filters or sorting are not shown.
                    reloader.reloadWidget(route, instanceId) { widget ->
                        (widget as CmsConstructorWidget.SelectionGoods).copy(
                            filters = filters,
                            sortType = sortType
                        )
                            .copy(
                                goods = emptyList(), // сброс списка товаров
                                paginationState = widget.paginationState.copy(
                                    CmsConstructorWidget.NextPageLoadingItemType.Loading,
                                    false,
                                    0,
                                    false,
                                    isFirstPageLoading = true
                                )
                            )
                    }
                }
            }
        }
    }
}
