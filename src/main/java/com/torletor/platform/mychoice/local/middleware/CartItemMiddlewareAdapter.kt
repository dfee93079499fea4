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
 * Adapts the local screen to StartGoodsOperationMiddleware. Only StartGoodsOperation effects start
 * operations, goods are looked up by id in displayedGoods, and the cart return and card action are
 * fixed values.
 */
class CartItemMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router
) : StartGoodsOperationMiddleware.Adapter<MyChoiceLocalEffect, MyChoiceLocalState, MyChoiceLocalEffect.StartGoodsOperation, Goods>(
    startOperationProducer = { actions ->
        actions.filterIsInstance<MyChoiceLocalEffect.StartGoodsOperation>()
    },
    goodsId = MyChoiceLocalEffect.StartGoodsOperation::goodsId,
    findGoodsPartDataIndex = { state, goodsId, _ ->
        val index = state.displayedGoods.indexOfFirst { it.id == goodsId }
        if (index >= 0) {
            index
        } else {
            // error() throws IllegalStateException, so an operation for goods no longer in
            // displayedGoods fails here rather than passing -1 on to getGoodsPartData.
            error("There are no goods with id = $goodsId")
        }
    },
    getGoodsPartData = { state, index, _, _ -> state.displayedGoods[index] },
    getLocalGoods = { state, _ -> state.localGoods },
    getOperation = MyChoiceLocalEffect.StartGoodsOperation::operation,
    getCartReturn = { CartReturn.DEFAULT },
    getCardAction = { CardAction.UNKNOWN }
) {

    // itemType is true only when isPromo is exactly true, so null counts as false. isCartProcessed
    // is false while no cart is cached.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        quantity: Int,
        packs: Int?,
        packSize: BigDecimal?,
        localState: MyChoiceLocalState,
        startOperation: MyChoiceLocalEffect.StartGoodsOperation
    ) = CartItemAnalyticsData.AddCartItem(
        addToCartSource = localState.selectedTab.toAddRemoveSource(),
        skuGroupId = goods.goodsCategoryId,
        skuGroupName = goods.categoryName,
        skuSubGroupName = goods.subcategoryName,
        skuNumber = goods.name,
        skuSkillChannelId = goods.id,
        originionalPrice = goods.itemPrice(),
        sellingPrice = goods.prices.itemFullPrice(),
        userRating = goods.rating?.rate,
        requiredQuantity = quantity,
        itemType = goods.isPromo == true,
        isCartProcessed = cartCache.cart?.isOrderUpdating == true,
        repeatedItemFlag = goods.isBoughtEarlier,
        ruLabel = goods.imageLabelText,
        originalPriceHyper = goods.itemPriceHyper(),
        searchTerms = localState.searchQuery,
        modelType = goods.modelType,
        featuresAnalytics = goods.featuresAnalytics(),
        listingName = localState.listingName,
        rvmRuleId = goods.ruleId,
        amountPacks = packs,
        amountSellingPacks = packSize
    )

    // The method is always reported as REMOVE_ONE_FROM_LISTING, whatever the operation. The price
    // comes from prices.cost, not itemPrice() as on add.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        localState: MyChoiceLocalState,
        startOperation: MyChoiceLocalEffect.StartGoodsOperation
    ) = CartItemAnalyticsData.RemoveCartItem(
        skuSkillChannelId = goods.id,
        skuGroupName = goods.categoryName,
        removeFromCartSource = localState.selectedTab.toAddRemoveSource(),
        skuNumber = goods.name,
        originionalPrice = goods.prices.cost,
        sellingPrice = goods.prices.itemFullPrice(),
        userRating = goods.rating?.rate,
        removeFromCartMethod = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
        cartQuantity = count.count,
        featuresAnalytics = goods.featuresAnalytics()
    )

    // Returns true on every call, right after navigating.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Nothing is emitted to the collector; the notice goes through the router only.
    override suspend fun FlowCollector<MyChoiceLocalEffect>.showCanNotDeleteGoods(goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

}
