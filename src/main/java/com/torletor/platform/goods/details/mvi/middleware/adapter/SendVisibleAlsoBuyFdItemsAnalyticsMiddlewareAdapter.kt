package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Адаптер для обработки событий аналитики отображения элементов "также покупают".
 * **Сценарий использования:**
 * - Вызывается когда пользователь просматривает рекомендованные товары
 * - Отправляет аналитические данные о просмотре товаров
 *
 * @property analytics Сервис аналитики для отправки событий
 */
class SendVisibleAlsoBuyFdItemsAnalyticsMiddlewareAdapter(
    val analytics: GoodsAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
    GoodsDetailsEffect,
    GoodsDetailsState,
    GoodsDetailsEffect.SendVisibleItemsAnalytics>(
    effectFilter = { filterIsInstance<GoodsDetailsEffect.SendVisibleItemsAnalytics>() },
    visibleItems = { alsoBuyVisibleItems.fdItems },
    recommendationListId = { alsoBuyGoodsState.recommendationListId.orEmpty() },
    mainSku = { goodsId },
    log = { _, _, state ->
        state.alsoBuyVisibleItems.fdItems.keys.forEach { id ->
            state.alsoBuyGoodsState
                .goodsWithAnimation
                .find { it.goods.id == id }
                ?.goods
                ?.let { goods ->
                    analytics.fdViewItem(
                        itemId = goods.id,
                        itemName = goods.name,
                        itemPrice = goods.prices.cost.toString(),
                        fullItemPrice = goods.prices.costRegular?.toString(),
                        productPageSource = ProductPageSource.COMPLEMENT
                    )
                }
        }
    },
)
