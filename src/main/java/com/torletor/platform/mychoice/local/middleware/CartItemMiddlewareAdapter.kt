/*
 * Adapts the shared start-goods-operation cart middleware to the MyChoice local screen. It keeps
 * only StartGoodsOperation effects, maps each effect's goods id to a position in the displayed
 * goods, and reads the goods, local goods and operation from the screen state and the effect. The
 * overrides build the add and remove analytics payloads from the goods, the selected tab and the
 * screen state, and send cart navigation commands through the router.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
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
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import com.torletor.platform.navigation.Router

import java.math.BigDecimal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The cart return is always DEFAULT and the source is always UNKNOWN, whatever the state or
 * effect. cartCache is read only for the order-editing flag in the add payload.
 */
class CartItemMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router
) : StartGoodsOperationMiddleware.Adapter<MyChoiceLocalEffect, MyChoiceLocalState, MyChoiceLocalEffect.StartGoodsOperation>(
    effectFilter = { actions ->
        actions.filterIsInstance<MyChoiceLocalEffect.StartGoodsOperation>()
    },
    goodsId = MyChoiceLocalEffect.StartGoodsOperation::goodsId,
    goodsIndex = { state, goodsId, _ ->
        val index = state.displayedGoods.indexOfFirst { it.id == goodsId }
        if (index >= 0) {
            index
        } else {
            // indexOfFirst returns -1 when no goods matches, and error() then throws
            // IllegalStateException. This stops -1 from reaching the goods lambda, where
            // displayedGoods[-1] would fail with an index error. When ids repeat, the first match
            // wins.
            error("There are no goods with id = $goodsId")
        }
    },
    goods = { state, index, _, _ -> state.displayedGoods[index] },
    localGoods = { state, _ -> state.localGoods },
    operation = MyChoiceLocalEffect.StartGoodsOperation::operation,
    cartReturn = { CartReturn.DEFAULT },
    getSource = { CardAction.UNKNOWN }
) {

    // sourcePosition is the index found by goodsIndex. editing is true only when a cached cart
    // exists and reports an order update, so a null cart gives false. fixed is false both when
    // isPromo is null and when it is false.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: MyChoiceLocalState,
        action: MyChoiceLocalEffect.StartGoodsOperation
    ) = CartItemAnalyticsData.AddCartItem(
        addRemoveSource = state.selectedTab.toAddRemoveSource(),
        categoryId = goods.goodsCategoryId,
        category = goods.categoryName,
        subcategoryId = null,
        subcategory = goods.subcategoryName,
        categoryIdLevel3 = null,
        categoryLevel3 = null,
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
        searchRequest = state.searchQuery,
        modelType = goods.modelType,
        ruleId = goods.ruleId,
        features = featuresAnalytics(goods),
        listingName = state.listingName,
    )

    // The method is always REMOVE_ONE_FROM_LISTING, and quantity comes from count.count. itemPrice
    // is read straight from prices.cost, unlike the add payload, which uses the itemPrice helper.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        rawState: MyChoiceLocalState,
        action: MyChoiceLocalEffect.StartGoodsOperation
    ) = CartItemAnalyticsData.RemoveCartItem(
        itemId = goods.id,
        category = goods.categoryName,
        subcategory = null,
        addRemoveSource = rawState.selectedTab.toAddRemoveSource(),
        itemName = goods.name,
        itemPrice = goods.prices.cost,
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
        quantity = count.count,
        features = featuresAnalytics(goods)
    )

    // Returns true every time, right after the navigation command is issued.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // The failure is reported only through the router, and the command carries no goods id.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

}
