/*
 * Sends a fake-door item-view analytics event for each fake-door goods-visible or
 * selection-visible effect. For every such effect it reads the current listing state once and
 * picks a quantity source from where the goods is found and from the listing name in the
 * arguments. It then takes the goods data from the recommendations, selection and plain items, in
 * that order. No actions are emitted, so the returned flow exists only for this side effect.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Мидлварь отвечает за отправку аналитики по ФД
 */
internal class FakeDoorAnalyticsMiddleware(
    // Сервис по аналитике
    private val analytics: CatalogAnalytics,

    // Аргументы для отображения листинга
    private val arguments: GoodsListingArguments,
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<Nothing> {

    /**
     * flatMapLatest cancels the block for an earlier effect if a new one arrives while
     * states.first() is still suspended, so in a quick burst only the last effect may be logged.
     */
    @Suppress("ComplexMethod")
    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>,
    ): Flow<Nothing> = actions.filter { effect ->
        effect is GoodsListingEffect.Items.FdGoodsVisible ||
            effect is GoodsListingEffect.Items.FdGoodsSelectionVisible
    }.flatMapLatest { effect ->
        val state = states.first()
        // Получаем id нужного товара
        val goodsId = when (effect) {
            is GoodsListingEffect.Items.FdGoodsVisible -> effect.goodsId
            is GoodsListingEffect.Items.FdGoodsSelectionVisible -> effect.goodsId
            else -> ""
        }
        val goodsItemsState = state.goodsItemsState
        val selectionState = state.carouselSelectionState

        // Поиск подходящего среди стандартных товаров
        val item = goodsItemsState.items?.find { it.goods.id == goodsId }
        // Plain listing items are checked first and are mapped by listing name, with unmapped
        // names falling to CATALOG. Goods found only in the selection carousel get SELECTION, and
        // any other goods gets PRODUCT_RECOMMEND_CATALOG.
        val source = if (item != null) {
            // Определяем источник каталога по аргументам листинга
            when (arguments.listingName) {
                GoodsListingName.MAIN_PAGE_HIT_CARS -> CustomQtySource.MAIN_PAGE_CAROUSEL
                GoodsListingName.MAIN_PAGE_MARKETS -> CustomQtySource.MAIN_PAGE_CAROUSEL
                GoodsListingName.MAIN_PAGE_NOVELTIES -> CustomQtySource.MAIN_PAGE_CAROUSEL
                GoodsListingName.MAIN_PAGE_ORGANIC -> CustomQtySource.MAIN_PAGE_CAROUSEL
                GoodsListingName.MAIN_PAGE_PROMO -> CustomQtySource.MAIN_PAGE_CAROUSEL
                GoodsListingName.SELECTION_CAROUSEL -> CustomQtySource.SELECTION_CAROUSEL

                GoodsListingName.GOODS_RECOMMENDATIONS -> CustomQtySource.SIMILAR_PRODUCTS
                GoodsListingName.GOODS_SIMILAR -> CustomQtySource.SIMILAR_PRODUCTS
                GoodsListingName.GOODS_SIMILAR_ORGANIC -> CustomQtySource.SIMILAR_PRODUCTS

                GoodsListingName.DEEPLINK_GOODS -> CustomQtySource.DEEPLINK
                GoodsListingName.GOODS_COMPLEMENT -> CustomQtySource.COMPLEMENT
                GoodsListingName.BRAND_GOODS -> CustomQtySource.BRAND
                GoodsListingName.UNLIMIT_RECOMMENDATIONS_CART -> CustomQtySource.UNLIMIT_RECOMMENDATIONS_CART

                GoodsListingName.PROMOACTION_GOODS -> CustomQtySource.PROMOACTION

                else -> CustomQtySource.CATALOG
            }
        } else {
            val selectionItem = selectionState?.goods?.find { it.goods.id == goodsId }
            if (selectionItem != null) {
                CustomQtySource.SELECTION
            } else {
                // Рекомендованные товары каталога
                CustomQtySource.PRODUCT_RECOMMEND_CATALOG
            }
        }

        val listingRecommendationsItem = state.listingRecommendationsState.goods.find { it.goods.id == goodsId }

        // The first non-null entry wins, so a recommendations match supplies the data even when
        // the source was chosen from plain items. If the goods is in none of the three lists,
        // nothing is sent.
        val goods = listOfNotNull(
            listingRecommendationsItem?.goods,
            selectionState?.goods?.find { it.goods.id == goodsId }?.goods,
            goodsItemsState.items?.find { it.goods.id == goodsId }?.goods,
        ).firstOrNull()

        // discountPrice is costRegular only when it differs from cost: for example, cost 90 and
        // costRegular 100 give 100, while equal prices give null. Category and subcategory ids are
        // sent only for the CATALOG source.
        goods?.let { goodsData ->
            analytics.fdViewItem(
                goodsId = goodsData.id,
                goodsName = goodsData.name,
                price = goodsData.prices.cost,
                discountPrice = goodsData.prices.costRegular.takeIf { it != goodsData.prices.cost },
                qtySource = source,
                category = if (source == CustomQtySource.CATALOG) arguments.categoryAnalytics?.id else null,
                subcategory = if (source == CustomQtySource.CATALOG) arguments.subcategoryAnalytics?.id else null,
                brand = null,
            )
        }

        // Мидлварь не порождает новых действий
        emptyFlow()
    }
}
