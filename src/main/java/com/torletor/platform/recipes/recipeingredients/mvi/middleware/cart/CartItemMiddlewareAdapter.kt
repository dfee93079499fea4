package com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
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
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsArguments
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

import java.math.BigDecimal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Adapts recipe-ingredient effects to StartGoodsOperationMiddleware. An operation whose goodsId is
 * missing from goodsItemsState.items, or that arrives while items is null, throws
 * IllegalStateException instead of being skipped.
 */
@Suppress("LongMethod")
class CartItemMiddlewareAdapter(
    private val arguments: RecipeIngredientsArguments,
    private val cartCache: CartCache,
    private val router: Router
) : StartGoodsOperationMiddleware.Adapter(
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
    { null }
) {
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        index: Int,
        promotionId: Int?,
        rating: BigDecimal?,
        state: RecipeIngredientsState,
        operation: RecipeIngredientsEffect.StartGoodsOperation
    ): CartItemAnalyticsData.AddCartItem {

        // Built from EMPTY, so any field not set here keeps the EMPTY value. consolidatedOrder is
        // false when the cart cache holds no cart, and previousItemEdited is false when isPromo is
        // null.
        return CartItemAnalyticsData.AddCartItem.EMPTY.copy(
            source = AddRemoveSource.RECIPE,
            productGroupIds = goods.goodsCategoryId,
            commoditySubgroup = goods.categoryName,
            csContext = goods.subcategoryName,
            productName = goods.name,
            productId = goods.id,
            regularPrice = goods.itemPrice(),
            regularPriceLoyal = goods.prices.itemFullPrice(),
            productReviewsRating = goods.rating?.rate,
            productCount = index,
            recipeId = arguments.recipeId,
            recipeName = arguments.recipeName,
            csPromotion = promotionId,
            ratingAfterClick = rating,
            previousItemEdited = goods.isPromo == true,
            consolidatedOrder = cartCache.getCart()?.isOrderUpdating == true,
            userOftenBoughtItem = goods.isBoughtEarlier(),
            productLabel = goods.imageLabelText,
            nomLabel = goods.itemPriceHyper(),
            articleType = goods.modelType,
            altPrice = goods.featuresAnalytics(),
            dlvryId = goods.ruleId
        )
    }

    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        state: RecipeIngredientsState,
        operation: RecipeIngredientsEffect.StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        // Unlike the add event, regularPrice comes from prices.cost and productCount from the
        // current goodsCount.count. removeFromCartMethod is always REMOVE_ONE_FROM_RECIPE.
        return CartItemAnalyticsData.RemoveCartItem.EMPTY.copy(
            commoditySubgroup = goods.categoryName,
            productId = goods.id,
            regularPrice = goods.prices.cost,
            regularPriceLoyal = goods.prices.itemFullPrice(),
            productReviewsRating = goods.rating?.rate,
            source = AddRemoveSource.RECIPE,
            productName = goods.name,
            productCount = goodsCount.count,
            removeFromCartMethod = RemoveFromCartMethod.REMOVE_ONE_FROM_RECIPE,
            recipeId = arguments.recipeId,
            recipeName = arguments.recipeName,
            altPrice = goods.featuresAnalytics(),
        )
    }

    // Always returns true, after sending the navigation command.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // The notice goes through the router only. Nothing is emitted into the collector, so the
    // screen's state and effects stay unchanged.
    override suspend fun FlowCollector<RecipeIngredientsEffect>.showCanNotDeleteGoods(goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
