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
    effectFilter = { batch -> batch.filterIsInstance<GoodsDetailsEffect.SendVisibleItemsAnalytics>() },
    data = { state -> state.alsoBuyVisibleItems.fdItems },
    listId = { state -> state.alsoBuyGoodsState.recommendationListId },
    currentGoodsId = { state -> state.goodsId },
    trackViews = { data, listId, currentGoodsId, state ->
        state
            .alsoBuyVisibleItems
            .fdItems
            .keys
            .forEach { goodsId ->
                state
                    .alsoBuyGoodsState
                    .goodsWithAnimation
                    .firstOrNull { goodsWithAnimation -> goodsWithAnimation.goods.id == goodsId }
                    ?.goods
                    ?.let { goods ->
                        goods.apply {
                            // One event is sent for each visible item id that has a matching
                            // product in goodsWithAnimation; ids without a match are skipped
                            // silently, and if several entries share an id only the first is used.
                            // The source is always COMPLEMENT. discountedPrice is null when
                            // costRegular is absent, so the event carries no second price.
                            analytics.fdViewItem(
                                goodsId = id,
                                model = name,
                                price = prices.cost.toString(),
                                discountedPrice = prices.costRegular?.toString(),
                                source = ProductPageSource.COMPLEMENT
                            )
                        }
                    }
            }
    },
    { }
)
