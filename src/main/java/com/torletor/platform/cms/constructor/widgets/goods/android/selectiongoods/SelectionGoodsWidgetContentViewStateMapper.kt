/*
 * Builds a SelectionGoodsWidgetContentViewState from the selection-goods widget model and a base
 * view state built elsewhere. map takes the pagination values from the widget's paginationState,
 * turns the widget's selection groups into ordered chips and derives the filter flag from the
 * selected filters. shouldRenderEmptyContent answers true whatever it is given.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariantViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificState
import com.torletor.platform.goods.entity.filters.getSelected

class SelectionGoodsWidgetContentViewStateMapper : GoodsWidgetVariantViewStateMapper<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState, SelectionGoodsWidgetContentViewState> {
    override fun map(state: GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>, widget: CmsConstructorWidget.SelectionGoods, baseViewState: BaseGoodsWidgetContentViewState): SelectionGoodsWidgetContentViewState {
        val paginationState = widget.paginationState
        // Only the Error and Loading variants map to a UI type, and Error keeps its isLoading
        // flag; any other variant gives null.
        val nextPageLoadingItemType = when (val type = paginationState.nextPageLoadingItemType) {
            is CmsConstructorWidget.NextPageLoadingItemType.Error -> NextPageLoadingUiType.Error(type.isLoading)
            CmsConstructorWidget.NextPageLoadingItemType.Loading -> NextPageLoadingUiType.Loading
            else -> null
        }

        // A null totalItemsCount becomes 0. Groups are sorted ascending by position before
        // mapping, so positions 3, 1, 2 give chips in the order 1, 2, 3, and ties keep their input
        // order because sortedBy is stable. Each chip id is the group id's toString(), matching
        // the String type of selectedChipId. hasAppliedFilters is true when getSelected returns at
        // least one filter.
        return SelectionGoodsWidgetContentViewState(
            baseViewState = baseViewState,
            nextPageLoadingItemType = nextPageLoadingItemType,
            isEndReached = paginationState.isEndReached,
            totalItemsCount = paginationState.totalItemsCount ?: 0,
            chips = ArrayList(
                widget.selectionsGroups.sortedBy { it.position }.map { selectionGroup ->
                    SelectionGoodsWidgetContentViewState.SelectionChip(
                        id = selectionGroup.id.toString(),
                        name = selectionGroup.name,
                    )
                }
            ),
            selectedChipId = widget.selectedGroupId,
            hasAppliedFilters = widget.filters.getSelected().isNotEmpty(),
        )
    }

    /**
     * Always renders empty content for this variant.
     */
    override fun shouldRenderEmptyContent(state: GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>, widget: CmsConstructorWidget.SelectionGoods): Boolean {
        return true
    }

}
