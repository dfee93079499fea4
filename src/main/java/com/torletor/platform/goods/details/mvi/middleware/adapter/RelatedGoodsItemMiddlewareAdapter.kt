package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Adapts StartRelatedGoodsOperation effects for the shared cart middleware. The goods is looked up
 * by id in relatedGoodsState.goodsWithAnimation, counts come from state.localGoods, and the cart
 * return is always CartReturn.DEFAULT.
 */
class RelatedGoodsItemMiddlewareAdapter(
    val arguments: GoodsDetailsArguments,
    val router: Router,
    val cartCache: CartCache
) : StartGoodsOperationMiddleware.Adapter<GoodsDetailsState, GoodsDetailsEffect.StartRelatedGoodsOperation>(
    Flow<*>::filterIsInstance,
    GoodsDetailsEffect.StartRelatedGoodsOperation::goodsId,
    // Position of the related goods with the given id; fails when it is absent
    { state, goodsId, _ ->
        state
            .relatedGoodsState
            .goodsWithAnimation
            .indexOfFirst { it.goods.id == goodsId }
            .takeIf { it >= 0 }
            ?: error("There are no related goods with id = $goodsId")
    },
    { state, index, _, _ ->
        state
            .relatedGoodsState
            .goodsWithAnimation[index]
            .goods
    },
    { state, _ -> state.localGoods },
    GoodsDetailsEffect.StartRelatedGoodsOperation::operation,
    { CartReturn.DEFAULT },
    { }
) {
    // Category, banner, recipe and set fields come from the page arguments, not from the related
    // goods. mainGoodsId and linkMainGood are both the page's goodsId. quantity is operationCount,
    // but quantityByOperation is always 1. csi is true only when isPromo is exactly true, so null
    // counts as false. updateOrder is false when no cart is cached.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        countBeforeOperation: LocalGoods.GoodsCount,
        operationCount: Int,
        operationStorageId: Int?,
        operationPrice: BigDecimal?,
        state: GoodsDetailsState,
        effect: GoodsDetailsEffect.StartRelatedGoodsOperation
    ): CartItemAnalyticsData.AddCartItem =
        CartItemAnalyticsData.AddCartItem(
            itemId = goods.id,
            category = arguments.category,
            categoryId = arguments.categoryId,
            subcategory = arguments.subcategory,
            subcategoryId = arguments.subcategoryId,
            name = goods.name,
            price = goods.itemPrice(),
            fullPrice = goods.prices.itemFullPrice(),
            rating = goods.rating?.rate,
            quantity = operationCount,
            addRecipeId = arguments.recipeId,
            addRecipeName = arguments.recipeName,
            addBannerId = arguments.bannerId,
            addBannerName = arguments.bannerName,
            addBannerNumber = arguments.bannerNumber,
            bannerPlace = arguments.bannerPlace,
            addSetId = arguments.setId,
            willTakeUndeclaredLater = operationStorageId,
            selectStorePrice = operationPrice,
            csi = goods.isPromo == true,
            updateOrder = cartCache.getCart()
                ?.isOrderUpdating
                ?: false,
            isItemBoughtEarlier = goods.isBoughtEarlier(),
            labelAttributesText = goods.imageLabelText,
            priceHyper = goods.itemPriceHyper(),
            recommendationId = state.relatedGoodsState.recommendationListId,
            quantityByOperation = 1,
            mainGoodsId = state.goodsId,
            executionRuleType = goods.modelType,
            secondDegree = goods.featuresAnalytics(),
            listingRuleId = goods.ruleId,
            listingName = ListingName.PRODUCT_PAGE,
            linkMainGood = state.goodsId,
            methodId = arguments.recommendationId,
            source = AddRemoveSource.SIMILAR_PRODUCTS
        )

    // Unlike the add event, price here is taken straight from prices.cost rather than itemPrice().
    // oldCount is the count before the operation, and the remove method is always
    // REMOVE_ONE_FROM_PRODUCT_PAGE.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        countBeforeOperation: LocalGoods.GoodsCount,
        state: GoodsDetailsState,
        effect: GoodsDetailsEffect.StartRelatedGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem =
        CartItemAnalyticsData.RemoveCartItem(
            source = AddRemoveSource.SIMILAR_PRODUCTS,
            category = arguments.category,
            subcategory = arguments.subcategory,
            itemId = goods.id,
            name = goods.name,
            price = goods.prices.cost,
            fullPrice = goods.prices.itemFullPrice(),
            rating = goods.rating?.rate,
            oldCount = countBeforeOperation.count,
            mainGoodsId = state.goodsId,
            linkMainGood = state.goodsId,
            removeMethod = RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE,
            listingName = ListingName.PRODUCT_PAGE,
            secondDegree = goods.featuresAnalytics(),
            quantityByOperation = 1
        )

    // Always returns true once the navigation command is sent; no state is checked first.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Reports through the router only, so nothing is emitted to the collector.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<*>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
