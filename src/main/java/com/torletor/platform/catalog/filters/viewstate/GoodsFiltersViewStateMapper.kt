/*
 * Maps the filter list public state to GoodsFiltersViewState. Each public item is converted by its
 * kind: Chips becomes a chips block, Switch becomes a switch and Range becomes a slider. Chip
 * lists are converted one element at a time into ChipViewState, with the text and the selection
 * packed into ChipsData. The reset flag becomes the clear button's visibility, and the range
 * revision is passed through unchanged.
 */
package com.torletor.platform.catalog.filters.viewstate

import com.torletor.kmp.catalog.filters.list.publicstate.FilterListItem
import com.torletor.kmp.catalog.filters.list.publicstate.FilterListPublicState
import com.torletor.uikit.components.ChipsData
import kotlinx.collections.immutable.toImmutableList

fun toViewState(
	publicState:FilterListPublicState,
):GoodsFiltersViewState {
	// The order of publicState.items is kept, so an empty list gives an empty contentViewState.
	val items=publicState
		.items
		.map{filterItem->
			when (filterItem) {
				is FilterListItem.Chips->
					GoodsFiltersViewState
						.FilterContentViewState
						.ChipsBlockViewState(
							header=filterItem.name,
							goodsPropertyId=filterItem.key,
							isShowAllAvailable=filterItem.isShowAllAvailable,
							chips=filterItem
								.chips
								.map{chip->
									GoodsFiltersViewState
										.FilterContentViewState
										.ChipsBlockViewState
										.ChipViewState(
											id=chip.id,
											data=ChipsData(
												chip.text,
												chip.isSelected
											),
											isPinned=chip.isPinned,
										)
								}
								.toImmutableList(),
						)
				is FilterListItem.Switch->
					GoodsFiltersViewState
						.FilterContentViewState
						.SwitchViewState(
							goodsPropertyId=filterItem.key,
							title=filterItem.name,
							isSelected=filterItem.isSelected,
							hasDiscountIcon=filterItem.hasDiscountIcon,
						)
				
				is FilterListItem.Range->
					GoodsFiltersViewState
						.FilterContentViewState
						.SliderViewState(
							goodsPropertyId=filterItem.key,
							header=filterItem.name,
							fromText=filterItem.fromText,
							toText=filterItem.toText,
						)
			}
		}
		.toImmutableList()
	
	return GoodsFiltersViewState(
		contentViewState=items,
		isClearButtonVisible=publicState.canReset,
		rangeRevision=publicState.rangeRevision,
	)
}
