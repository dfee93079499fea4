/*
 * Switch toggle handler that sends a SwitchClicked intent for the switch's goodsPropertyId.
 */
package com.torletor.platform.catalog.filters.ui

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState

class GoodsFiltersScreenContentLambda12(
    private val onIntent: (GoodsFiltersIntent) -> Unit,
    private val switchViewState: GoodsFiltersViewState.FilterContentViewState.SwitchViewState
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // The checked argument is dropped; the intent carries only the property id, not the new
        // switch value.
        onIntent(GoodsFiltersIntent.SwitchClicked(switchViewState.goodsPropertyId))
    }
}
