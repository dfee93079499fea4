package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * - Источник захода в Листинг
 * - Место показа РИ
 * - Id данных для показа виджета: ID товара,ID категории, ID подкатегории (null для листингов Промо и Дарица), Бренд
 * - Название данных для показа виджета:название товара, название категории, название подкатегории, название бренда - Зависит от типа
 * листинга: Категория/Подкатегория/Промо/Дарица/Бренд
 */
class AnalyticsViewItemsMarketingInstrumentsMiddleware(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsListingArguments
) : Middleware<GoodsListingEffect, GoodsListingState> {

    override fun invoke(effects: Flow<GoodsListingEffect>, states: Flow<GoodsListingState>): Flow<GoodsListingEffect> = effects
        .filterIsInstance<GoodsListingEffect.AnalyticsViewItemsMarketingInstruments>()
        .flatMapLatest {
            val source = arguments.pageVisitSource
            val place = arguments.marketingInstrumentPlace
            val widgetId = arguments.widgetId
            val widgetName = arguments.widgetName
            // Reads one state snapshot for the category fields. If it suspends until a state
            // arrives, a newer effect cancels this one through flatMapLatest, so only the latest
            // request is reported.
            val categoryInfoState = states.first().categoryInfoState

            // The event is sent only when both the entry source and the placement are known.
            // Otherwise the effect is dropped silently.
            if (source != null && place != null) {
                analytics.viewListingMarketingInstruments(
                    source = source,
                    place = place,
                    category = categoryInfoState.categoryName,
                    categoryId = categoryInfoState.categoryId,
                    subcategory = categoryInfoState.subcategoryName,
                    subcategoryId = categoryInfoState.subcategoryId,
                    widgetId = widgetId,
                    widgetName = widgetName
                )
            }
            // Only the analytics call matters here, so the middleware emits no values.
            emptyFlow()
        }
}
