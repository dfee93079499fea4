/*
 * Packages what the selection goods content needs into a composable function value: view state,
 * product callbacks, two effect sinks, a chip-bounds reporter, an analytics callback and optional
 * grid bounds. Invoking it passes each captured value unchanged to SelectionGoodsContent, so the
 * caller fixes all of them when building the object.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.VerticalGoodsGridBounds
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect

class SelectionGoodsContentCall(
    private val state: SelectionGoodsWidgetContentViewState,
    private val callbacks: GoodsProductCallbacks,
    private val onResolveRequest: (SelectionGoodsSpecificEffect) -> Unit,
    private val onEffect: (SelectionGoodsSpecificEffect) -> Unit,
    private val onChipBoundsChanged: (Int, Float, Float) -> Unit,
    private val analyticsContext: (Int) -> Unit,
    private val gridBounds: VerticalGoodsGridBounds?,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // gridBounds may be null; it is handed on as is, so any handling of null happens inside
        // SelectionGoodsContent.
        SelectionGoodsContent(
            state = state,
            callbacks = callbacks,
            onResolveRequest = onResolveRequest,
            onEffect = onEffect,
            onChipBoundsChanged = onChipBoundsChanged,
            analyticsContext = analyticsContext,
            gridBounds = gridBounds,
        )
    }
}
