/*
 * Renders one row of a two-column product grid as a composable that takes a row index and a
 * modifier. The row index picks the products at positions 2*index and 2*index+1 from the shared
 * list. Both cells get the same painters, adult flag, delivery type, loyalty-price decision,
 * callbacks and click handler from the widget state and screen context. When the list has an odd
 * length, the last row holds one product and an empty weighted spacer.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.shouldShowCardOneLoyaltyPrice
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

private class ProductRowContent(
    private val products: ImmutableList<VerticalProductPreviewData>,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val state: RecommendationFeedGoodsWidgetContentViewState,
    private val context: CmsScreenContext,
    private val callbacks: GoodsProductCallbacks,
    private val onItemClick: (VerticalProductPreviewData) -> Unit
) : @Composable (index: Int, Modifier) -> Unit {
    @Composable
    override fun invoke(
        index: Int,
        modifier: Modifier
    ) {
        // Each row shows two products side by side
        val firstIndex = index * 2
        // products[firstIndex] throws for an index past the last row, so callers must keep index
        // below (size + 1) / 2; for example, 5 products allow rows 0 to 2.
        val firstItem = products[firstIndex]
        // This is null only on the last row of an odd-sized list; for example, row 2 of 5 products
        // asks for position 5.
        val secondItem = products.getOrNull(firstIndex + 1)
        val rowSpacing = LocalAppDimens.current.mediumSpacing

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(rowSpacing),
            modifier = modifier
        ) {
            // Each cell uses weight(1f), so the two cells split the width left after rowSpacing
            // evenly. The loyalty-price flag is worked out again for each cell from the context
            // and the state's setting.
            RecommendationFeedProductItem(
                data = firstItem,
                painters = painters,
                isAdult = state.baseViewState.isAdult,
                deliveryType = state.baseViewState.deliveryType,
                shouldShowCardOneLoyaltyPrice = shouldShowCardOneLoyaltyPrice(
                    context = context,
                    shouldShowCardOneLoyaltyTypeBg = state.baseViewState.shouldShowCardOneLoyaltyPrice
                ),
                callbacks = callbacks,
                onItemClick = onItemClick,
                context = context,
                modifier = Modifier.weight(1f)
            )
            if (secondItem != null) {
                RecommendationFeedProductItem(
                    data = secondItem,
                    painters = painters,
                    isAdult = state.baseViewState.isAdult,
                    deliveryType = state.baseViewState.deliveryType,
                    shouldShowCardOneLoyaltyPrice = shouldShowCardOneLoyaltyPrice(
                        context = context,
                        shouldShowCardOneLoyaltyTypeBg = state.baseViewState.shouldShowCardOneLoyaltyPrice
                    ),
                    callbacks = callbacks,
                    onItemClick = onItemClick,
                    context = context,
                    modifier = Modifier.weight(1f)
                )
            } else {
                // Keeps the single item at half width
                Box(modifier = Modifier.weight(1f))
            }
        }
    }
}
