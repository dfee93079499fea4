/*
 * Turns chip-selection and clear-filter listing effects into reloads of the selection-goods
 * widget. Each listing effect is paired with the first state that the states flow emits after it.
 * If that state has content, the widget is reloaded through the reloader, which rewrites it with
 * updated selections and a first-page pagination state. A newer listing effect cancels a reload
 * still running. The reload flow itself emits no effects.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificState
import com.torletor.platform.goods.entity.filters.clearedSelections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

class SelectionGoodsReloadMiddleware(
    private val reloader: CmsWidgetReloader,
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>
    ) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> {

    /**
     * Only specific effects that carry a Listing pass the mapNotNull; every other effect is
     * dropped here.
     */
    override fun invoke(
        effects: Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>,
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> = effects
        .mapNotNull {
            (it as? GoodsWidgetEffect.Specific)?.effect as? SelectionGoodsSpecificEffect.Listing
        }
        .flatMapLatest { listing ->
            // Reload once, against the current state only
            states.take(1).flatMapLatest { state ->
                flow<Unit> {
                    // Without loaded content there is no relationId to build the route from, so
                    // the effect is ignored and nothing is reloaded.
                    val phase = state.base.phase.getContentOrNull() ?: return@flow
                    val widgetId = state.base.widgetInstanceId
                    reloader.reloadWidget(
                        route = CmsDefaultRoute(
                            relationId = phase.relationId,
                            widgetType = WidgetType.SELECTION_GOODS
                        ),
                        widgetInstanceId = widgetId,
                        transform = { it.updatedWidget(listing) }
                    )
                }
            }
        }
        .emptyFlatMap()

    private fun CmsConstructorWidget.updatedWidget(
        listing: SelectionGoodsSpecificEffect.Listing,
    ): CmsConstructorWidget {
        // The transform assumes it only receives SelectionGoods widgets; any other type makes this
        // cast throw.
        val goods = this as CmsConstructorWidget.SelectionGoods
        // For example, with selectedGroupId 5, SelectChip(5) sets it to null and SelectChip(7)
        // sets it to 7; either way, the filter selections are cleared.
        val widget = when (listing) {
            is SelectionGoodsSpecificEffect.Listing.SelectChip -> {
                // Selecting the already selected chip deselects it
                goods.copy(
                    selectedGroupId = if (listing.groupId == goods.selectedGroupId) null else listing.groupId,
                    filters = goods.filters.clearedSelections()
                )
            }

            SelectionGoodsSpecificEffect.Listing.ClearFilters -> {
                goods.copy(filters = goods.filters.clearedSelections())
            }
        }
        // After filters change, previously loaded goods no longer match, so the list is emptied
        // and paging restarts at zero items with the first page marked as loading.
        return widget.copy(
            paginationState = widget.paginationState.copy(
                nextPageLoadingItemType = CmsConstructorWidget.NextPageLoadingItemType.Loading,
                isNextPageHasAlreadyBeenRequested = false,
                loadedItemsCount = 0,
                isEndReached = false,
                isFirstPageLoading = true,
            ),
            goods = emptyList(),
        )
    }
}
