package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Ячейка товара
 */
fun RecommendationFeedProductItemLambda(
    modifier: Modifier,
    data: VerticalProductPreviewData,
    painters: MaxiVerticalProductPreviewPainters,
    vertical: Boolean,
    deliveryType: DeliveryType,
    isHalal: Boolean,
    callbacks: GoodsProductCallbacks,
    navigateToPdp: (GoodsWidgetEffect.Navigation.ToGoodsDetails) -> Unit,
    context: CmsScreenContext,
): @Composable () -> Unit =
    {
        RecommendationFeedProductItem(
            modifier,
            data,
            painters,
            vertical,
            deliveryType,
            isHalal,
            callbacks,
            navigateToPdp,
            context,
        )
    }
