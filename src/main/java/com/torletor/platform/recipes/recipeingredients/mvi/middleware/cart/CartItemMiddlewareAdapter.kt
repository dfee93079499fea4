/*
 * Adapts the recipe-ingredients MVI screen to the shared cart middleware by passing lambdas and
 * overrides to StartGoodsOperationMiddleware.Adapter. The lambdas pick StartGoodsOperation effects
 * from the action stream and take each one's goodsId and operation. They then find that goods'
 * index and entity in the state's item list and read the local cart goods. The overrides build add
 * and remove analytics tagged with the recipe id and name, and send cart navigation through the
 * router.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart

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
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsArguments
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

import java.math.BigDecimal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The lambdas are passed by position, so their order must match the base adapter's parameters. The
 * index lookup throws in two cases: when items is null, and when no item has the goodsId. For
 * example, with item ids [a, b, c], id "b" gives index 1, while id "z" gives -1, which takeIf
 * turns into null and then error. The goods lambda then reads items at that index, so the state's
 * items must not change between the two calls.
 */
@Suppress("LongMethod")
class CartItemMiddlewareAdapter(
    private val arguments: RecipeIngredientsArguments,
    private val cartCache: CartCache,
    private val router: Router
) : StartGoodsOperationMiddleware.Adapter<RecipeIngredientsEffect, RecipeIngredientsState, RecipeIngredientsEffect.StartGoodsOperation>(
    { actions ->
        actions.filterIsInstance<RecipeIngredientsEffect.StartGoodsOperation>()
    },
    { operation ->
        operation.goodsId
    },
    { state, goodsId, _ ->
        state.goodsItemsState.items?.let { items ->
            items.indexOfFirst { goodsId == it.goods.id }.takeIf { it >= 0 }
                ?: error("There are no goods with id = $goodsId")
        } ?: error("Couldn't be null in this case")
    },
    { state, goodsIndex, _, _ ->
        state.goodsItemsState.items?.let { items ->
            items[goodsIndex].goods
        } ?: error("Couldn't be null in this case")
    },
    { state, _ ->
        state.goodsItemsState.localGoods
    },
    { operation ->
        operation.operation
    },
    { CartReturn.DEFAULT },
    { CardAction.UNKNOWN }
) {
    // Builds an add event with RECIPE as the source and goodsIndex as the position. fixed is true
    // only when isPromo is exactly true, so null counts as false. editing is true only when a
    // cached cart exists and is updating, so a missing cart gives false.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: RecipeIngredientsState,
        action: RecipeIngredientsEffect.StartGoodsOperation
    ): CartItemAnalyticsData.AddCartItem {
        return CartItemAnalyticsData.AddCartItem(
            addRemoveSource = AddRemoveSource.RECIPE,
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
            recipeId = arguments.recipeId,
            recipeName = arguments.recipeName,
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
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods),
        )
    }

    // Builds a remove event that always uses the REMOVE_ONE_FROM_RECIPE method. Its itemPrice
    // comes straight from prices.cost, unlike the add event, which uses the itemPrice(goods)
    // helper. Its quantity is the count carried in count.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        rawState: RecipeIngredientsState,
        action: RecipeIngredientsEffect.StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        return CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = goods.categoryName,
            subcategory = null,
            addRemoveSource = AddRemoveSource.RECIPE,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_RECIPE,
            quantity = count.count,
            recipeId = arguments.recipeId,
            recipeName = arguments.recipeName,
            features = featuresAnalytics(goods),
        )
    }

    // Asks the router to open the goods-to-order screen and returns true every time.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Sends the same ShowCanNotDeleteGoods command through the router for any goodsId.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
