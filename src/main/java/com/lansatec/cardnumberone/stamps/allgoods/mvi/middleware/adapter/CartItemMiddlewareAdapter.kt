/*
 * Adapts the stamps all-goods screen to the platform's goods-operation middleware by giving its
 * base adapter lambdas that pick out StartGoodsOperation effects, read the goods id and operation
 * from them, find the goods in the loaded item list and return the screen's local goods. The
 * overrides build the add and remove analytics payloads and send the blocked-delete and
 * goods-to-order navigation through the Router. The cart return is always DEFAULT and the source
 * is always UNKNOWN, whatever the state or effect.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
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
 * The goodsIndex lambda treats a null item list as empty and throws when no item matches. For
 * example, id 7 absent from the list makes indexOfFirst return -1, takeIf turns that into null,
 * and error() throws. The goods lambda reads the list at the given index without a bounds check,
 * so it only works for an index that matches the current item list.
 */
@Suppress("LongParameterList")
class CartItemMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router
) : StartGoodsOperationMiddleware.Adapter<StampsAllGoodsEffect, StampsAllGoodsState, StampsAllGoodsEffect.StartGoodsOperation>(
    effectFilter = {
        it.filterIsInstance<StampsAllGoodsEffect.StartGoodsOperation>()
    },
    goodsId = StampsAllGoodsEffect.StartGoodsOperation::goodsId,
    goodsIndex = { state, goodsId, _ ->
        state.goodsState.items.orEmpty()
            .indexOfFirst { goodsId == it.goods.id }
            .takeIf { it >= 0 } ?: error("There are no goods with id = $goodsId")
    },
    goods = { state, index, _, _ ->
        state.goodsState.items.orEmpty()[index].goods
    },
    localGoods = { state, _ ->
        state.goodsState.localGoods
    },
    operation = StampsAllGoodsEffect.StartGoodsOperation::operation,
    cartReturn = {
        CartReturn.DEFAULT
    },
    getSource = {
        CardAction.UNKNOWN
    }
) {
    // Reported with source STAMPS_ITEMS. isChanging is false when no cart is cached, and
    // goodsCollectionId and recipeId are always null.
    @Suppress("LongParameterList")
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        index: Int,
        multipleItems: Int?,
        multipleWeight: BigDecimal?,
        state: StampsAllGoodsState,
        operation: StampsAllGoodsEffect.StartGoodsOperation
    ) = CartItemAnalyticsData.AddCartItem.EMPTY.copy(
        addRemoveSource = AddRemoveSource.STAMPS_ITEMS,
        itemName = goods.name,
        itemId = goods.id,
        itemPrice = itemPrice(goods),
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        sourcePosition = index,
        stamps = multipleItems,
        stampsDiscount = multipleWeight,
        fixed = goods.isPromo == true,
        editing = cartCache.getCart()?.isOrderUpdating == true,
        boughtEarlier = isBoughtEarlier(goods),
        discount = goods.imageLabelText,
        itemPriceHyper = itemPriceHyper(goods),
        modelType = goods.modelType,
        features = featuresAnalytics(goods),
        ruleId = goods.ruleId,
        goodsCollectionId = null,
        recipeId = null
    )

    // Unlike the add payload, itemPrice here is the raw prices.cost, not the itemPrice helper. The
    // source is PERSONAL_PROMO and the method is always REMOVE_ONE_FROM_LISTING. Quantity is the
    // count passed in. Category, subcategory and recipeId are always null.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: StampsAllGoodsState,
        operation: StampsAllGoodsEffect.StartGoodsOperation
    ) = CartItemAnalyticsData.RemoveCartItem(
        itemId = goods.id,
        category = null,
        subcategory = null,
        itemName = goods.name,
        itemPrice = goods.prices.cost,
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
        quantity = count.count,
        addRemoveSource = AddRemoveSource.PERSONAL_PROMO,
        recipeId = null,
        features = featuresAnalytics(goods)
    )

    // Neither the collector nor goodsName is used, so nothing is emitted and the same command is
    // sent for every goods.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsName: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        // Returns true in every case once the command has been issued.
        return true
    }
}
