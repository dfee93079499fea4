/*
 * Holds the render state for the selection-goods widget content: the shared base state plus
 * pagination flags, the chip row and a filter flag. Equality, hashing and printing are written by
 * hand over all seven properties, so two states are equal exactly when every property matches.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType

class SelectionGoodsWidgetContentViewState(
    override val baseViewState: BaseGoodsWidgetContentViewState,

    val nextPageLoadingItemType: NextPageLoadingUiType?,
    val isEndReached: Boolean,
    val totalItemsCount: Int,

    val chips: ArrayList<SelectionChip>,
    val selectedChipId: String?,
    val hasAppliedFilters: Boolean,
) : GoodsWidgetContentViewState() {

    data class SelectionChip(
        val id: String,
        val name: String,
    )

    /**
     * Compares properties in turn and stops at the first mismatch; chips compare by content
     * because ArrayList equality is element-wise and SelectionChip is a data class.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SelectionGoodsWidgetContentViewState -> false
        baseViewState != other.baseViewState -> false
        nextPageLoadingItemType != other.nextPageLoadingItemType -> false
        isEndReached != other.isEndReached -> false
        totalItemsCount != other.totalItemsCount -> false
        chips != other.chips -> false
        selectedChipId != other.selectedChipId -> false
        hasAppliedFilters != other.hasAppliedFilters -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = baseViewState.hashCode()
        // Nullable properties hash through Kotlin's Any?.hashCode extension, which gives 0 for
        // null, so a null loading type or chip id does not throw.
        result = 31 * result + nextPageLoadingItemType.hashCode()
        result = 31 * result + isEndReached.hashCode()
        // The Int is used directly as its own hash, and each step multiplies by 31, so the order
        // of properties changes the result.
        result = 31 * result + totalItemsCount
        result = 31 * result + chips.hashCode()
        result = 31 * result + selectedChipId.hashCode()
        result = 31 * result + hasAppliedFilters.hashCode()
        return result
    }

    override fun toString(): String =
        "SelectionGoodsWidgetContentViewState(baseViewState=$baseViewState, nextPageLoadingItemType=$nextPageLoadingItemType, isEndReached=$isEndReached, " +
                "totalItemsCount=$totalItemsCount, chips=$chips, selectedChipId=$selectedChipId, hasAppliedFilters=$hasAppliedFilters)"
}
