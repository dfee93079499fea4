/*
 * Immutable UI model of the filter screen. It holds a flag for the clear button, a range revision
 * counter and an ordered list of filter blocks. Each block is a slider, a switch or a chips block,
 * keyed by a goods property id.
 */
package com.torletor.platform.catalog.filters.viewstate

import com.torletor.uikit.components.ChipsData
import kotlinx.collections.immutable.ImmutableList

data class GoodsFiltersViewState(
    val isClearButtonVisible: Boolean,
    val rangeRevision: Int,
    val contentViewState: ImmutableList<FilterContentViewState>
) {

    /**
     * Sealed, so a when over it, as in the list item renderer, can cover all three kinds without
     * an else branch.
     */
    sealed class FilterContentViewState() {
        abstract val goodsPropertyId: String

        data class SliderViewState(
            override val goodsPropertyId: String,
            val header: String,
            val fromText: String,
            val toText: String,
        ) : FilterContentViewState()

        data class SwitchViewState(
            override val goodsPropertyId: String,
            val title: String,
            val isSelected: Boolean,
            val hasDiscountIcon: Boolean,
        ) : FilterContentViewState()

        data class ChipsBlockViewState(
            val header: String,
            override val goodsPropertyId: String,
            val isShowAllAvailable: Boolean,
            val chips: ImmutableList<ChipViewState>
        ) : FilterContentViewState() {

            /**
             * The chip's text and selected flag are kept in data, while id and isPinned sit beside
             * it.
             */
            data class ChipViewState(
                val id: Int,
                val data: ChipsData,
                val isPinned: Boolean
            )
        }
    }
}
