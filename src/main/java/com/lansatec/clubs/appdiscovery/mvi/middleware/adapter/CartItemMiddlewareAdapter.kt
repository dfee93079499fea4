/*
 * Connects the shared goods-operation middleware to the club discovery screen. The constructor
 * lambdas pick StartGoodsOperation effects out of the effect flow and take the goods id and
 * operation from each. They find that goods in the state's goods items and supply the state's
 * local goods, a default cart return and an unknown card action. The overrides send router
 * commands and build add and remove analytics payloads tagged with the club discovery source.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.adapter

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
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
    private val cartCache: CartCache,
    private val router: Router
) : StartGoodsOperationMiddleware.Adapter<AppDiscoveryClubEffect, AppDiscoveryClubState, AppDiscoveryClubEffect.StartGoodsOperation>(
    { effectFlow ->
        effectFlow.filterIsInstance<AppDiscoveryClubEffect.StartGoodsOperation>()
    },
    { effect ->
        effect.goodsId
    },
    { state, goodsId, _ ->
        val itemsState = state.goodsItemsState.items ?: error("Couldn't be null in this case")
        // Matches by goods id: for items with ids a, b, c and goodsId b the result is 1, and an
        // absent id gives -1.
        val index = itemsState.indexOfFirst { goodsId == it.goods.id }
        if (index >= 0) {
            index
        } else {
            // A missing id throws rather than passing -1 on, just as a null items list throws on
            // the line above.
            error("There are no goods with id = $goodsId")
        }
    },
    { state, goodsIndex, _, _ ->
        val itemsState = state.goodsItemsState.items ?: error("Couldn't be null in this case")
        // Reads the items from the passed state again and takes the goods at the index produced by
        // the lookup above; a null items list throws here too.
        itemsState[goodsIndex].goods
    },
    { state, _ ->
        state.goodsItemsState.localGoods
    },
    { effect ->
        effect.operation
    },
    {
        // Every operation reports CartReturn.DEFAULT, and the last lambda reports
        // CardAction.UNKNOWN, whatever the state or effect.
        CartReturn.DEFAULT
    },
    { CardAction.UNKNOWN }
) {

    override fun navigateToGoodsToOrder(): Boolean {
        // Navigation goes through a router command, and the method then returns true
        // unconditionally.
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    override suspend fun showCanNotDeleteGoods(
        collector: FlowCollector<Any>,
        goodsId: String
    ) {
        // The notice is shown only through a router command; collector and goodsId are not read.
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // Builds the add payload from the goods, the effect's carousel name and id, and the list
    // position; indexInSelect and hyperPriceLink go to stamps and stampsDiscount, and goodsCount
    // and state are not read.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        listPosition: Int,
        indexInSelect: Int?,
        hyperPriceLink: BigDecimal?,
        state: AppDiscoveryClubState,
        effect: AppDiscoveryClubEffect.StartGoodsOperation
    ): CartItemAnalyticsData.AddCartItem {
        // Fields not set here keep their EMPTY defaults. A null isPromo, or a missing cart, counts
        // as false.
        return CartItemAnalyticsData.AddCartItem.EMPTY.copy(
            addRemoveSource = AddRemoveSource.CLUB_DISCOVERY,
            carouselName = effect.carouselName,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = listPosition,
            stamps = indexInSelect,
            stampsDiscount = hyperPriceLink,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            carouselId = effect.carouselId
        )
    }

    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        state: AppDiscoveryClubState,
        effect: AppDiscoveryClubEffect.StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        // Unlike the add payload, price comes straight from prices.cost, and the payload also
        // carries category, subcategory, features, the goodsCount quantity and a fixed remove
        // method.
        return CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = goods.categoryName,
            subcategory = goods.subcategoryName,
            addRemoveSource = AddRemoveSource.CLUB_DISCOVERY,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_CLUB_DISCOVERY,
            quantity = goodsCount.count,
            features = featuresAnalytics(goods)
        )
    }
}
