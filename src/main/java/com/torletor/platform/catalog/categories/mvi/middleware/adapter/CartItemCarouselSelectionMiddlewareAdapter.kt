package com.torletor.platform.catalog.categories.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Feeds selection-carousel goods operations into StartGoodsOperationMiddleware. Goods are looked
 * up in carouselSelectionState.goods, and an id missing from it throws, so this effect must only
 * be raised while the carousel list is loaded. The goods lambda reads the same list at the index
 * found by the index lambda, so the list must not change between the two calls or the wrong
 * goods, or an out-of-range index, results.
 */
internal class CartItemCarouselSelectionMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router,
) : StartGoodsOperationMiddleware.Adapter<
        GoodsCategoriesEffect,
        GoodsCategoriesState,
        GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel
        >(
    { it.filterIsInstance<GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel>() },
    GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel::goodsId,
    { state, goodsId, _ ->
        val goods = state.carouselSelectionState.goods
        val index = goods.indexOfFirst { it.id == goodsId }
        if (index >= 0) index else error("There are no goods with id = $goodsId")
    },
    { state, index, _, _ -> state.carouselSelectionState.goods[index] },
    { state, _ -> state.carouselSelectionState.localGoods },
    GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel::operation,
    { CartReturn.DEFAULT },
    { CardAction.CATALOG },
) {
    // Selection name and code come from the carousel state, not from the goods. A null isPromo
    // counts as false, and editing is false when no cart is cached.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: GoodsCategoriesState,
        action: GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel,
    ): CartItemAnalyticsData.AddCartItem {
        val sourceData = state.carouselSelectionState
        return CartItemAnalyticsData.AddCartItem(
            addRemoveSource = AddRemoveSource.SELECTION,
            addSource = AddRemoveSource.SELECTION,
            carouselName = sourceData.categoryName,
            categoryId = null,
            category = null,
            subcategoryId = null,
            subcategory = null,
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            listingName = ListingName.CATALOG_1,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = goodsIndex,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
            stamps = appliedStamps,
            stampsDiscount = discount,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            selectionId = sourceData.selectionId,
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods)
        )
    }

    // The price here is prices.cost, while the add event uses itemPrice(). quantity is taken
    // from the count passed in, not a fixed one.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        rawState: GoodsCategoriesState,
        action: GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel,
    ): CartItemAnalyticsData.RemoveCartItem {
        val sourceData = rawState.carouselSelectionState
        return CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = null,
            subcategory = null,
            addRemoveSource = AddRemoveSource.SELECTION,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            listingName = ListingName.CATALOG_1,
            carouselName = sourceData.categoryName,
            selectionId = sourceData.selectionId,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            itemName = goods.name,
            quantity = count.count,
            features = featuresAnalytics(goods)
        )
    }

    // Opens the goods-to-order screen and returns true on every call.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // The notice is shown through navigation, and no effect is emitted for goodsId.
    override suspend fun showCanNotDeleteGoods(
        collector: FlowCollector<Any>,
        goodsId: String,
    ) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
