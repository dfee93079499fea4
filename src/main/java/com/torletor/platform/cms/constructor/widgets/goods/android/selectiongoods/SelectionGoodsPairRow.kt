/*
 * Renders one row of a two-column product grid from a flat list, and both cells share the same
 * painters, callbacks and analytics context. The row index picks a pair of items. Each filled cell
 * gets the same adult, delivery, loyalty-price and recommendation values from the base view state,
 * and equal weights keep the two columns the same width.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

// Lays out two products per row; an odd last item is padded with an empty cell.
class SelectionGoodsPairRow(
    private val items: ImmutableList<VerticalProductPreviewData>,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val state: SelectionGoodsWidgetContentViewState,
    private val callbacks: GoodsProductCallbacks,
    private val onResolveRequest: (SelectionGoodsSpecificEffect) -> Unit,
    private val onEffect: (SelectionGoodsSpecificEffect) -> Unit,
    private val analyticsContext: CmsScreenContext,
) : @Composable (Int, Modifier, Composer, Int) -> Unit {
    @Composable
    override fun invoke(index: Int, modifier: Modifier, composer: Composer, changed: Int) {
        // The row index maps to the first item of its pair: row 0 takes items 0 and 1, and row 3
        // takes items 6 and 7.
        val leftIndex = index * 2
        // index times two must fall inside items, so valid rows run from 0 to ceil(size / 2) - 1;
        // with 5 items the rows are 0 to 2, and a higher row throws here.
        val left = items[leftIndex]
        // getOrNull gives null only on the last row of an odd-length list: with 5 items, row 2
        // asks for index 5, which does not exist.
        val right = items.getOrNull(leftIndex + 1)
        val spacing = LocalAppDimens.current.mediumSpacing

        Row(horizontalArrangement = Arrangement.spacedBy(spacing), modifier = modifier) {
            SelectionGoodsProductItem(
                data = left,
                painters = painters,
                isAdult = state.baseViewState.isAdult,
                deliveryType = state.baseViewState.deliveryType,
                shouldShowCardOneLoyaltyPrice = state.baseViewState.shouldShowCardOneLoyaltyPrice,
                source = state.baseViewState.recommendationId,
                callbacks = callbacks,
                onResolveRequest = onResolveRequest,
                onEffect = onEffect,
                analyticsContext = analyticsContext,
                modifier = Modifier.weight(1f),
            )

            if (right != null) {
                SelectionGoodsProductItem(
                    data = right,
                    painters = painters,
                    isAdult = state.baseViewState.isAdult,
                    deliveryType = state.baseViewState.deliveryType,
                    shouldShowCardOneLoyaltyPrice = state.baseViewState.shouldShowCardOneLoyaltyPrice,
                    source = state.baseViewState.recommendationId,
                    callbacks = callbacks,
                    onResolveRequest = onResolveRequest,
                    onEffect = onEffect,
                    analyticsContext = analyticsContext,
                    modifier = Modifier.weight(1f),
                )
            } else {
                // The empty box takes the same weight, so the lone left card keeps half the row's
                // width instead of stretching across it.
                Box(modifier = Modifier.weight(1f))
            }
        }
    }
}
