/*
 * Holds the identifier of a goods item together with optional analytics context, describing where
 * and how the item was reached. Callers either build it directly or go through the companion
 * `create`, which reads the needed values from a `Goods` instance and from small analytics
 * wrappers. `create` flattens those wrappers into plain fields: category and subcategory names and
 * ids, banner number, and action id and name. Quantity-discount data from the goods is turned into
 * a flag, a selected index and a percent label.
 */
package com.torletor.platform.goods

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.GoodsDetailsMarketingActionPlace
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.goods.entity.selectedQDP
import java.math.BigDecimal

/**
 * Only `goodsId` and `productPageSource` are required; every other field defaults to null, false
 * or an empty map. As a data class, its generated `equals` compares every field, including the
 * `allPreviousLocalGoods` map, so two argument sets differing only in analytics are not equal.
 */
data class GoodsDetailsArguments(
    val goodsId: String,
    val category: String? = null,
    val categoryId: String? = null,
    val subcategory: String? = null,
    val subcategoryId: String? = null,
    val itemName: String? = null,
    val itemPrice: BigDecimal? = null,
    val itemRating: Float? = null,
    val reviewsAmount: Int? = null,
    val productPageSource: ProductPageSource,
    val carouselName: String? = null,
    val sourcePosition: Int? = null,
    val bannerId: String? = null,
    val bannerName: String? = null,
    val bannerNumber: Int? = null,
    val bannerPlace: BannerPlace? = null,
    val actionId: String? = null,
    val actionName: String? = null,
    val allPreviousLocalGoods: Map<String, LocalGoods> = mapOf(),
    val recipeId: String? = null,
    val recipeName: String? = null,
    val setId: String? = null,
    val hasStamps: Boolean = false,
    val quantityDiscount: Boolean = false,
    val selectedQuantityDiscountIndex: Int? = null,
    val discount: String? = null,
    val discountHyper: String? = null,
    val pageVisitSource: PageVisitSource? = null,
    val actionPlace: GoodsDetailsMarketingActionPlace? = null,
    val needAddToHistory: Boolean = false,
    val recommendationListId: String? = null,
    val mainSku: String? = null,
    val reviewEnabled: Boolean? = null,
    val listingName: String? = null,
    val carouselId: Int? = null,
    val marketingInstrumentPlace: MarketingInstrumentPlace? = null,
    val recommendationId: String? = null,
    val searchRequest: String? = null,
    val waterfallGoodsId: Int? = null,
    val waterfallGoodsName: String? = null,
    val goodsCollectionId: Long? = null,
    val comboId: Long? = null,
    val comboName: String? = null,
    val widgetId: String? = null,
    val widgetName: String? = null,
    val isPinned: Boolean? = null
) {
    companion object {
        /**
         * The result always has `bannerId`, `bannerName` and `bannerPlace` set to null, since only
         * the banner number is taken from `bannerAnalytics`. It always has `needAddToHistory`
         * false. `recipeId`, `recipeName` and `setId` stay at their null defaults. Unlike the
         * other arguments, `sourcePosition` and `allPreviousLocalGoods` have no default and must
         * be passed, even if `sourcePosition` is null.
         */
        fun create(
            goods: Goods,
            categoryAnalytics: CategoryAnalytics? = null,
            subcategoryAnalytics: CategoryAnalytics? = null,
            productPageSource: ProductPageSource,
            carouselName: String? = null,
            carouselId: Int? = null,
            sourcePosition: Int?,
            allPreviousLocalGoods: Map<String, LocalGoods>,
            bannerAnalytics: BannerAnalytics? = null,
            actionAnalytics: ActionAnalytics? = null,
            pageVisitSource: PageVisitSource? = null,
            actionPlace: GoodsDetailsMarketingActionPlace? = null,
            recommendationListId: String? = null,
            mainSku: String? = null,
            listingName: String? = null,
            marketingInstrumentPlace: MarketingInstrumentPlace? = null,
            recommendationId: String? = null,
            searchRequest: String? = null,
            waterfallGoodsId: Int? = null,
            waterfallGoodsName: String? = null,
            goodsCollectionId: Long? = null,
            comboId: Long? = null,
            comboName: String? = null,
            widgetId: String? = null,
            widgetName: String? = null
        ): GoodsDetailsArguments {
            val rating = goods.rating
            val quantityDiscountPromo = goods.quantityDiscountPromo
            val id = goods.id
            // A null `categoryAnalytics` leaves both category name and id null; the same holds for
            // the subcategory pair below.
            val categoryName = categoryAnalytics?.name
            val categoryId = categoryAnalytics?.id
            val subcategoryName = subcategoryAnalytics?.name
            val subcategoryId = subcategoryAnalytics?.id
            val name = goods.name
            val cost = goods.prices.cost
            // With no rating on the goods, both the rating value and the review count become null.
            val ratingValue = rating?.rate
            val votes = rating?.votes
            val bannerNumber = bannerAnalytics?.number
            val analyticsId = actionAnalytics?.id
            val analyticsName = actionAnalytics?.name
            // Any non-empty `promoChipsPrices` sets `hasStamps`; the chip prices themselves are
            // not carried over.
            val hasPromoChips = goods.promoChipsPrices.isNotEmpty()
            // `quantityDiscount` is true whenever the goods carry at least one quantity-discount
            // promo, regardless of which one `selectedIndexQDP` picks.
            val hasQuantityDiscount = quantityDiscountPromo.isNotEmpty()
            val selectedIndex = selectedIndexQDP(quantityDiscountPromo)
            val imageLabelText = goods.imageLabelText
            val promo = selectedQDP(quantityDiscountPromo)
            // For a selected promo whose `discountValue` is 15, this yields "-15%". With no
            // selected promo it falls back to an empty string, so `discountHyper` from this
            // factory is never null.
            val discountHyper = promo?.let { "-${it.discountValue}%" } ?: ""
            // The result is stored as `reviewEnabled`, so review availability here is tied to the
            // bought-earlier check on the goods.
            val boughtEarlier = isBoughtEarlier(goods)

            // `imageLabelText` is passed as `discount`, separate from the computed
            // `discountHyper`. `isPinned` is read straight from the goods rather than passed in by
            // the caller.
            return GoodsDetailsArguments(
                goodsId = id,
                category = categoryName,
                categoryId = categoryId,
                subcategory = subcategoryName,
                subcategoryId = subcategoryId,
                itemName = name,
                itemPrice = cost,
                itemRating = ratingValue,
                reviewsAmount = votes,
                productPageSource = productPageSource,
                carouselName = carouselName,
                sourcePosition = sourcePosition,
                bannerId = null,
                bannerName = null,
                bannerNumber = bannerNumber,
                bannerPlace = null,
                actionId = analyticsId,
                actionName = analyticsName,
                allPreviousLocalGoods = allPreviousLocalGoods,
                hasStamps = hasPromoChips,
                quantityDiscount = hasQuantityDiscount,
                selectedQuantityDiscountIndex = selectedIndex,
                discount = imageLabelText,
                discountHyper = discountHyper,
                pageVisitSource = pageVisitSource,
                actionPlace = actionPlace,
                recommendationListId = recommendationListId,
                mainSku = mainSku,
                reviewEnabled = boughtEarlier,
                listingName = listingName,
                carouselId = carouselId,
                marketingInstrumentPlace = marketingInstrumentPlace,
                recommendationId = recommendationId,
                searchRequest = searchRequest,
                waterfallGoodsId = waterfallGoodsId,
                waterfallGoodsName = waterfallGoodsName,
                goodsCollectionId = goodsCollectionId,
                comboId = comboId,
                comboName = comboName,
                widgetId = widgetId,
                widgetName = widgetName,
                isPinned = goods.isPinned,
                needAddToHistory = false
            )
        }
    }

    // Both id and name are non-null, so a caller with an action always supplies both, and `create`
    // passes them on unchanged as `actionId` and `actionName`.
    data class ActionAnalytics(
        val id: String,
        val name: String
    )

    /**
     * Данные для сквозной аналитики рекламных карточек
     *
     * @property number — номер рекламной карточки
     */
    class BannerAnalytics(
        val number: Int?
    ) {
        /**
         * Equality depends on `number` alone, so two instances that both have a null number are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BannerAnalytics) return false
            return number == other.number
        }

        /**
         * The hash uses only `number`, matching `equals`: a null number hashes to 0, and number 3
         * hashes to 3 * 31 = 93.
         */
        override fun hashCode(): Int = (number?.hashCode() ?: 0) * 31

        // id, name and place are always reported as null
        override fun toString(): String = "BannerAnalytics(id=null, name=null, number=$number, place=null)"
    }
}
