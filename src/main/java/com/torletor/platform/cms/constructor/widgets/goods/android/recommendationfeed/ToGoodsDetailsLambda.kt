/*
 * Builds the navigation callback to a product details page and picks the page source from the
 * screen type's enum position; carousel, listing and recommendation fields are always null.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.goods.analytics.ProductPageSource

/**
 * Переход на пдп
 */
fun ToGoodsDetailsLambda(
    onEffect: (GoodsWidgetEffect.Navigation.ToGoodsDetails) -> Unit,
    context: CmsScreenContext,
): (String) -> Unit =
    ToGodDetails@{ goodsUiId: String ->
        onEffect(
            GoodsWidgetEffect.Navigation.ToGoodsDetails(
                goodsId = goodsUiId,
                productPageSource = when (context.screenType.ordinal) {
                    // The choice uses ordinal, so it depends on the declaration order of the
                    // screen type enum, and reordering that enum changes which source is chosen.
                    0 -> ProductPageSource.MAIN_PAGE_WATERFALL
                    // Ordinal 4 gives CATALOG_1_WATERFALL, while an unlisted one, say 7, falls
                    // back to MAIN_PAGE_WATERFALL.
                    4 -> ProductPageSource.CATALOG_1_WATERFALL
                    9 -> ProductPageSource.START_PAGE_WATERFALL
                    else -> ProductPageSource.MAIN_PAGE_WATERFALL
                },
                screenType = context.screenType,
                carouselName = null,
                carouselId = null,
                listingName = null,
                recommendationId = null,
            ),
        )
    }
