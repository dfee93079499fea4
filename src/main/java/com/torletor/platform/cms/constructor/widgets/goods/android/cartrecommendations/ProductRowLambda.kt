/*
 * Composable function object that renders the recommendation list as rows of two cards, drawing
 * one row for each call with a given row index. The index picks a pair of list items, and both are
 * drawn as CartRecommendationsProductItem with the same flags taken from the shared base view
 * state and screen context. When the list has an odd length, the last card gets an empty weighted
 * box beside it.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.shouldShowCardOneLoyaltyPrice
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

class ProductRowLambda(
    private val list: ImmutableList<VerticalProductPreviewData>,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val state: CartRecommendationsWidgetContentViewState,
    private val context: CmsScreenContext,
    private val source: ProductPageSource,
    private val callbacks: GoodsProductCallbacks,
    private val onEffect: (GoodsWidgetEffect) -> Unit,
) : @Composable (index: Int, modifier: Modifier) -> Unit {

    @Composable
    override fun invoke(index: Int, modifier: Modifier) {
        // Row r covers items 2r and 2r+1, so for example index 3 reads items 6 and 7.
        val leftIndex = index * 2
        // The caller must keep index below half the list size rounded up, or this lookup fails.
        val leftItem = list[leftIndex]
        // This is null only on the last row of an odd-length list; for example, five items give
        // row 2 just item 4.
        val rightItem = list.getOrNull(leftIndex + 1)
        val dimensions = LocalAppDimens.current
        // Horizontal padding and the gap between the two cards come from the app dimensions
        // provided in composition.
        Row(
            modifier = modifier.padding(horizontal = dimensions.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(dimensions.mediumSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            val baseState = state.baseViewState
            // Both cards share the base state's adult flag, delivery type and recommendation id.
            // The loyalty price flag is resolved by the screen context from the state's own value.
            CartRecommendationsProductItem(
                modifier = Modifier.weight(ROW_ITEM_WEIGHT),
                data = leftItem,
                painters = painters,
                isAdult = baseState.isAdult,
                deliveryType = baseState.deliveryType,
                shouldShowCardOneLoyaltyPrice = context.shouldShowCardOneLoyaltyPrice(
                    baseState.shouldShowCardOneLoyaltyPrice,
                ),
                recommendationId = baseState.recommendationId,
                source = source,
                context = context.screenType,
                callbacks = callbacks,
                onEffect = onEffect,
            )

            if (rightItem != null) {
                CartRecommendationsProductItem(
                    modifier = Modifier.weight(ROW_ITEM_WEIGHT),
                    data = rightItem,
                    painters = painters,
                    isAdult = baseState.isAdult,
                    deliveryType = baseState.deliveryType,
                    shouldShowCardOneLoyaltyPrice = context.shouldShowCardOneLoyaltyPrice(
                        baseState.shouldShowCardOneLoyaltyPrice,
                    ),
                    recommendationId = baseState.recommendationId,
                    source = source,
                    context = context.screenType,
                    callbacks = callbacks,
                    onEffect = onEffect,
                )
            } else {
                // The empty box takes the same weight as a card, so a lone card stays at half the
                // row width instead of stretching.
                Box(Modifier.weight(ROW_ITEM_WEIGHT))
            }
        }
    }

    private companion object {
        /**
         * Equal weights split the row evenly between the two slots.
         */
        private const val ROW_ITEM_WEIGHT = 1f
    }
}
