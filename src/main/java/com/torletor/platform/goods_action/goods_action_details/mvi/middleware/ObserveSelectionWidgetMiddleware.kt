/*
 * Turns the details screen's state stream into effects that describe the selection goods widget.
 * Each state is reduced to its selection widget relation id. For each distinct non-zero id, the
 * reader's stream of entries for the matching widget is observed. Because both levels use
 * transformLatest, a newer id or entry cancels the work still running for the previous one. Error
 * entries become an error effect, loaded content becomes a data-changed effect and sometimes a
 * filters-cleared effect, and other entries emit nothing.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.goods.entity.filters.hasSelected
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

/**
 * Observes the selection widget. Once a new widget is received, the selection widget
 * related effects are sent.
 *
 * @param reader The widgets reader to use.
 */
class ObserveSelectionWidgetMiddleware(
    private val reader: CmsConstructorWidgetsReader
) : (Flow<*>, Flow<GoodsActionDetailsState>) -> Flow<GoodsActionDetailsEffect> {

    /**
     * The actions flow is never read, so only state changes drive the output. The returned flow is
     * cold and does nothing until it is collected.
     */
    override fun invoke(actions: Flow<*>, states: Flow<GoodsActionDetailsState>): Flow<GoodsActionDetailsEffect> {
        // With distinctUntilChanged, ordinary state updates do not restart the widget stream. For
        // example, ids 5, 5, 7 observe widget 5 once, then cancel it and observe widget 7.
        return states.map { state ->
            // Observation restarts only when the relation id changes.
            state.goodsItemsState.selectionWidgetRelationId
        }.distinctUntilChanged()
            .transformLatest { selectionWidgetRelationId ->
                val selectionWidgetEffectsFlow: Flow<GoodsActionDetailsEffect> = if (selectionWidgetRelationId == 0) {
                    // No selection widget to observe
                    emptyFlow()
                } else {
                    // The relation id is placed into a fixed template, so relation id 42 yields
                    // the instance id "cms:SELECTION_GOODS:42".
                    val selectionWidgetId = CmsWidgetInstanceId("cms:SELECTION_GOODS:$selectionWidgetRelationId")
                    // Equal consecutive entries are dropped, so re-emitting an unchanged entry
                    // does not send the same effects again.
                    reader.stream(selectionWidgetId)
                        .distinctUntilChanged()
                        .transformLatest { entry ->
                            val selectionWidget = when (entry) {
                                is CmsWidgetStoreEntry.Content -> entry.contentWidget as? CmsConstructorWidget.SelectionGoods
                                else -> null
                            }
                            // Content whose widget is not SelectionGoods leaves selectionWidget
                            // null. It then takes the empty branch, the same as a widget still
                            // loading its first page.
                            val innerFlow: Flow<GoodsActionDetailsEffect> = when (entry) {
                                is CmsWidgetStoreEntry.Error -> {
                                    // An error produces one effect carrying the entry's error.
                                    // Observation continues, and a later entry replaces the error.
                                    flowOf(GoodsActionDetailsEffect.Items.SelectionWidgetError(error = entry.error))
                                }

                                is CmsWidgetStoreEntry.Content -> {
                                    // No effect is sent while the first page loads. The data
                                    // arrives only with a later entry whose first page has
                                    // finished.
                                    if (selectionWidget != null && !selectionWidget.paginationState.isFirstPageLoading) {
                                        // take(1) reads only the first state that states delivers,
                                        // to compare filters, and does not follow later states.
                                        // The total count falls back to the number of goods, so 12
                                        // goods with no total report 12.
                                        states.take(1).transform { state ->
                                            emit(
                                                GoodsActionDetailsEffect.Items.SelectionWidgetDataChanged(
                                                    goods = selectionWidget.goods.map { it.goods },
                                                    totalItemsCount = selectionWidget.paginationState.totalItemsCount
                                                        ?: selectionWidget.goods.size,
                                                    selectionWidgetGroups = selectionWidget.selectionsGroups,
                                                    selectedGroupId = selectionWidget.selectedGroupId,
                                                    selectionWidgetFilters = selectionWidget.filters,
                                                    recommendationId = selectionWidget.recommendationId,
                                                )
                                            )
                                            // Filters selected in the state are cleared when the
                                            // selection widget has no selected filters
                                            if ((state.filtersState.filtersList.hasSelected() ||
                                                    state.goodsItemsState.filtersSettings.hasSelected()) &&
                                                !selectionWidget.filters.hasSelected()
                                            ) {
                                                // This is emitted after the data-changed effect, and
                                                // only when the state holds selected filters in
                                                // either list while the widget holds none.
                                                emit(
                                                    GoodsActionDetailsEffect.Items.FiltersClearedFromSelectionWidget(
                                                        selectionWidgetFilters = selectionWidget.filters
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        // Use an empty flow until the first page is loaded
                                        emptyFlow()
                                    }
                                }

                                else -> emptyFlow()
                            }
                            // Transform the last flow emitted into the output one.
                            emitAll(innerFlow)
                        }
                }
                // Transform the last flow emitted into the output one.
                emitAll(selectionWidgetEffectsFlow)
            }
    }
}
