/*
 * Holds the visible items, a generation marker, a chip bounds map, a view reference, an analytics
 * context list and the effect sink, and exposes them as a composable function value. Invoking it
 * passes all of them straight to SelectionGoodsVisibleItemsEffect. The map is passed by reference,
 * not copied, so any change made to it through this call is visible to whoever owns it.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

class SelectionGoodsVisibleItemsEffectCall(
    private val items: ImmutableList<VerticalProductPreviewData>,
    private val visibleGeneration: SelectionVisibleGeneration,
    private val chipBounds: MutableMap<Int, Float>,
    private val effectRef: View,
    private val analyticsContext: List<*>,
    private val onEffect: (SelectionGoodsSpecificEffect) -> Unit,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        SelectionGoodsVisibleItemsEffect(
            items = items,
            visibleGeneration = visibleGeneration,
            chipBounds = chipBounds,
            effectRef = effectRef,
            analyticsContext = analyticsContext,
            onEffect = onEffect,
        )
    }
}
