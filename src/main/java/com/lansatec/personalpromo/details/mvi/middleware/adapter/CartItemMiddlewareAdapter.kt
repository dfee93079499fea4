/*
 * Connects the personal promo details screen's MVI state and effects to the shared goods-operation
 * middleware of the cart platform. The constructor lambdas tell the base adapter how to pick
 * StartGoodsOperation effects out of the effect flow and read the goods id and operation from
 * each. They also tell it how to find the goods and their local cart counts in the details state.
 * The cart return mode is fixed to DEFAULT and the card source to UNKNOWN. The overrides build add
 * and remove analytics tagged with the personal promo source, and send goods-to-order and
 * cannot-delete commands through the router.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

class CartItemMiddlewareAdapter(
    val cartCache: CartCache,
    val router: Router
) : StartGoodsOperationMiddleware.Adapter<PersonalPromoDetailsEffect, PersonalPromoDetailsState, PersonalPromoDetailsEffect.StartGoodsOperation>(
    effectFilter = {
        it.filterIsInstance<PersonalPromoDetailsEffect.StartGoodsOperation>()
    },
    goodsId = {
        it.goodsId
    },
    goodsIndex = { state, goodsId, _ ->
        state.goodsItemsState.items?.let {
            // indexOfFirst gives -1 when no item matches, and takeIf turns that into null, so
            // error throws IllegalStateException. For example, with item ids [5, 9], goodsId 9
            // resolves to index 1 and goodsId 7 throws. A null items list throws too.
            it.indexOfFirst { itemState ->
                itemState.goods.id == goodsId
            }.takeIf { index ->
                index >= 0
            } ?: error("There are no goods with id = $goodsId")
        } ?: error("Couldn't be null in this case")
    },
    goods = { state, index, _, _ ->
        state.goodsItemsState.items?.let { items ->
            items[index].goods
        } ?: error("Couldn't be null in this case")
    },
    localGoods = { state, _ ->
        state.goodsItemsState.localGoods
    },
    operation = {
        it.operation
    },
    cartReturn = {
        CartReturn.DEFAULT
    },
    getSource = {
        CardAction.UNKNOWN
    }
) {
    // Starts from the EMPTY template and overrides only the listed fields, so every other field
    // keeps its template value. fixed is true only when isPromo is exactly true, so a null isPromo
    // counts as false. editing is false when the cache holds no cart.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        index: Int,
        amount: Int?,
        total: BigDecimal?,
        state: PersonalPromoDetailsState,
        operation: PersonalPromoDetailsEffect.StartGoodsOperation
    ): CartItemAnalyticsData.AddCartItem {
        return CartItemAnalyticsData.AddCartItem.EMPTY.copy(
            addRemoveSource = AddRemoveSource.PERSONAL_PROMO,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = index,
            stamps = amount,
            stampsDiscount = total,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods)
        )
    }

    // Builds the event directly instead of copying a template, leaving category and subcategory
    // null. The price comes straight from prices.cost, and quantity is taken from the count that
    // is passed in. The method is always REMOVE_ONE_FROM_LISTING.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: PersonalPromoDetailsState,
        operation: PersonalPromoDetailsEffect.StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        return CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = null,
            subcategory = null,
            addRemoveSource = AddRemoveSource.PERSONAL_PROMO,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            quantity = count.count,
            features = featuresAnalytics(goods),
        )
    }

    // Opens the goods-to-order screen through the router and then returns true unconditionally.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Reports the failure only by routing a command. Nothing is emitted into the collector, and
    // goodsName is not shown anywhere.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsName: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
