package com.torletor.platform.catalog.categories.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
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
 * up in carouselSelectionState.goods, and a null list or an id missing from it throws, so this
 * effect must only be raised while the carousel list is loaded. goodsExtractor reads the same list
 * at the index found by indexExtractor, so the list must not change between the two calls or the
 * wrong goods, or an out-of-range index, results.
 */
internal class CartItemCarouselSelectionMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router,
) : StartGoodsOperationMiddleware.Adapter<
        GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel,
        GoodsCategoriesState,
        GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel
        >(
    effectFilter = { it.filterIsInstance<GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel>() },
    goodsIdExtractor = GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel::goodsId,
    indexExtractor = { state, goodsId, _ ->
        val goods = state.carouselSelectionState.goods ?: error("Couldn't be null in this case")
        val index = goods.indexOfFirst { it.id == goodsId }
        if (index >= 0) index else error("There are no goods with id = $goodsId")
    },
    goodsExtractor = { state, index, _, _ ->
        (state.carouselSelectionState.goods ?: error("Couldn't be null in this case"))[index]
    },
    localGoods = { state, _ -> state.carouselSelectionState.localGoods },
    operationExtractor = GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel::operation,
    cartReturn = { CartReturn.DEFAULT },
    isNotHyperMarket = { isNotHyper() }
) {
    // Selection name and code come from the carousel state, not from the goods. A null isPromo
    // counts as false, and isBasketFromPers is false when no cart is cached.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        quantity: Int,
        totalCount: Int?,
        totalPrice: BigDecimal?,
        state: GoodsCategoriesState,
        action: GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel,
    ): CartItemAnalyticsData.AddCartItem {
        val sourceData = state.carouselSelectionState
        return CartItemAnalyticsData.AddCartItem(
            addSource = AddRemoveSource.SELECTION,
            addMethod = AddRemoveSource.SELECTION,
            selectionName = sourceData.selectionName,
            listingName = ListingName.CATALOG_1,
            name = goods.name,
            materialNumber = goods.id,
            itemPrice = goods.itemPrice(),
            itemFullPrice = goods.prices.itemFullPrice(),
            ratingValue = goods.rating?.rate,
            addedCount = quantity,
            totalCount = totalCount,
            totalPrice = totalPrice,
            isPersToLoc = goods.isPromo == true,
            isBasketFromPers = cartCache.getCart()?.isOrderUpdating == true,
            isSelfBought = goods.isBoughtEarlier,
            imageLabelText = goods.imageLabelText,
            itemPriceHyper = goods.itemPriceHyper(),
            selectionCode = sourceData.selectionId,
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            featuresAnalytics = goods.featuresAnalytics()
        )
    }

    // The price here is prices.cost, while the add event uses itemPrice(). removeCount is taken
    // from the count passed in, not a fixed one.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsCategoriesState,
        action: GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel,
    ): CartItemAnalyticsData.RemoveCartItem {
        val sourceData = state.carouselSelectionState
        return CartItemAnalyticsData.RemoveCartItem(
            materialNumber = goods.id,
            removeSource = AddRemoveSource.SELECTION,
            removeMethod = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            listingName = ListingName.CATALOG_1,
            selectionName = sourceData.selectionName,
            selectionCode = sourceData.selectionId,
            price = goods.prices.cost,
            fullPrice = goods.prices.itemFullPrice(),
            ratingValue = goods.rating?.rate,
            name = goods.name,
            removeCount = count.count,
            featuresAnalytics = goods.featuresAnalytics()
        )
    }

    // Opens the goods-to-order screen and returns true on every call.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // The notice is shown through navigation, and no effect is emitted for goodsId.
    override suspend fun showCanNotDeleteGoods(
        emitter: FlowCollector<GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel>,
        goodsId: String,
    ) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
