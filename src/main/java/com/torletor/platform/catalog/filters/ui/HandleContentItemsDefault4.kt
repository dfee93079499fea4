/*
 * Renders one entry of the goods filter list. It is called with a LazyItemScope and an index,
 * reads the item at that index and passes it to the chips, switch or slider composable that
 * matches its view state type. Every branch gets the same accept callback. Only the slider also
 * gets the range revision, the keyboard visibility and the focus-change callback.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class HandleContentItemsDefault4(
	val items:List<Any?>,
	val accept:Function1<Any?, Any?>,
	val viewState:GoodsFiltersViewState,
	val isKeyboardVisible:Boolean,
	val onRangeFieldFocusChanged:Function1<Any?, Any?>,
):Lambda<Unit>(4)
{
	// Draws one filter block, chosen by the type of its view state.
	@Composable
	operator fun invoke(
		Scope:LazyItemScope,
		Index:Int,
	) {
		// An element that is not a FilterContentViewState throws ClassCastException here, and an
		// index outside items throws an index error.
		val item=items[Index] as GoodsFiltersViewState.FilterContentViewState
		
		when (item)
		{
			is GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState->item.HandleChipsBlockState(
				accept=accept,
			)
			
			is GoodsFiltersViewState.FilterContentViewState.SwitchViewState->
			{
				item.HandleSwitchViewState(
					accept=accept,
				)
			}
			
			is GoodsFiltersViewState.FilterContentViewState.SliderViewState->
			{
				item.HandleSliderViewState(
					rangeRevision=viewState.rangeRevision,
					accept=accept,
					isKeyboardVisible=isKeyboardVisible,
					onRangeFieldFocusChanged=onRangeFieldFocusChanged,
				)
			}
		}
	}
}
