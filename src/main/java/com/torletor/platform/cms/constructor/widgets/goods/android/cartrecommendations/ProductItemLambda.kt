/*
 * Composable function object that holds everything one recommendation card needs: preview data,
 * painters, adult flag, delivery type, loyalty price flag, analytics tags, callbacks and effect
 * handler. On invocation it renders CartRecommendationsProductItem with these values.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ProductItemLambda(
    private val modifier: Modifier,
    private val data: VerticalProductPreviewData,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val isAdult: Boolean,
    private val deliveryType: DeliveryType,
    private val shouldShowCardOneLoyaltyPrice: Boolean,
    private val recommendationId: String,
    private val source: ProductPageSource,
    private val screenType: CmsScreenType,
    private val callbacks: GoodsProductCallbacks,
    private val onEffect: (GoodsWidgetEffect) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // screenType is passed as the item's context parameter, and every other field goes to the
        // parameter of the same name. The values are fixed at construction, so showing a changed
        // state needs a new instance.
        CartRecommendationsProductItem(
            modifier = modifier,
            data = data,
            painters = painters,
            isAdult = isAdult,
            deliveryType = deliveryType,
            shouldShowCardOneLoyaltyPrice = shouldShowCardOneLoyaltyPrice,
            recommendationId = recommendationId,
            source = source,
            context = screenType,
            callbacks = callbacks,
            onEffect = onEffect,
        )
    }
}
