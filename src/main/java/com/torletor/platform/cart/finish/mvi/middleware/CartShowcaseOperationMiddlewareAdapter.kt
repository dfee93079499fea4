package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

/**
 * Adapts showcase operations on the cart finish screen: alcohol data is always null, and the
 * drawer check always returns a result with navigateToList set.
 */
internal class CartShowcaseOperationMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router
): StartGoodsOperationMiddleware.Adapter<CartFinishState, CartFinishEffect, CartFinishEffect.StartCartShowcaseOperation>(
    filterCurrent = { flow -> flow.filterIsInstance<CartFinishEffect.StartCartShowcaseOperation>() },
    getIdFrom = CartFinishEffect.StartCartShowcaseOperation::goodsId,
    getIndexById = { state, goodsId, _ ->
        state.cartState.cartShowcaseState.cartShowcaseWithAnimation.indexOfFirst {
            // If the showcase holds the same goods id twice, the first match wins.
            goodsId == it.goods.id
        }.takeIf {
            // indexOfFirst gives -1 when no item matches, so takeIf turns that into null and the
            // lookup throws instead of indexing the list with -1.
            it >= 0
        } ?: error("There are no  goods  with id for cart showcase = $goodsId")
    },
    getOperationDataFromStateByIndex = { state, index, _, _ ->
        state.cartState.cartShowcaseState.cartShowcaseWithAnimation[index].goods
    } ,
    getAlcoholDataFrom =  { null },
    getOperationFrom = CartFinishEffect.StartCartShowcaseOperation::operation,
    needCheckForDrawers = { CartReturn(navigateToList = true) },
    { false }
) {

    // Always false, so showcase operations on this screen never go to the goods-to-order screen.
    override fun navigateToGoodsToOrder(): Boolean = false

    override suspend fun FlowCollector<CartFinishEffect>.showCanNotDeleteGoods(
        goodsId: String
    ) {
        // goodsId is not used here, and no effect is emitted; the screen opens through the router.
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // limitReached is true only when a cached cart exists and is being updated; with no cached
    // cart it reports false.
    override fun cartItemAddAnalyticsData(
        goodsDataFromState: Goods,
        goodsCount: LocalGoods.GoodsCount,
        goodsOrderQuantity: Int,
        position: Int?,
        weight: BigDecimal?,
        state: CartFinishState,
        it: CartFinishEffect.StartCartShowcaseOperation
    ) = CartItemAnalyticsData.AddCartItem(
        materialNumber = goodsDataFromState.id,
        materialCategory = goodsDataFromState.categoryName,
        materialSubCategory = goodsDataFromState.subcategoryName,
        materialName = goodsDataFromState.name,
        price = goodsDataFromState.itemPrice(),
        originalPrice = goodsDataFromState.prices.itemFullPrice(),
        rating = goodsDataFromState.rating?.rate,
        promo = goodsDataFromState.isPromo == true,
        limitReached = cartCache.getCart()?.isOrderUpdating == true,
        alreadyBought = goodsDataFromState.isBoughtEarlier(),
        quality = goodsDataFromState.imageLabelText,
        priceHyper = goodsDataFromState.itemPriceHyper(),
        source = ShowcaseGoodsSource.CHECKOUT_AREA,
        position = position,
        weight = weight,
        modelType = goodsDataFromState.modelType,
        ruleId = goodsDataFromState.ruleId,
        featuresAnalytics = goodsDataFromState.featuresAnalytics(),
        quantity = goodsOrderQuantity,
    )

    // The price here is prices.cost, not itemPrice() as in the add event, and the quantity is the
    // current count in the cart.
    override fun cartItemRemoveAnalyticsData(
        goodsDataFromState: Goods,
        goodsCount: LocalGoods.GoodsCount,
        state: CartFinishState,
        it: CartFinishEffect.StartCartShowcaseOperation
    ) = CartItemAnalyticsData.RemoveCartItem(
        materialCategory = goodsDataFromState.categoryName,
        materialSubCategory = goodsDataFromState.subcategoryName,
        materialName = goodsDataFromState.name,
        price = goodsDataFromState.prices.cost,
        originalPrice = goodsDataFromState.prices.itemFullPrice(),
        rating = goodsDataFromState.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_CART,
        materialNumber = goodsDataFromState.id,
        quantity = goodsCount.count,
        featuresAnalytics = goodsDataFromState.featuresAnalytics()
    )
}
