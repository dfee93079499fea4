/*
 * Adapts the recipe ingredients screen's effects and state to the shared favorite-click
 * middleware. The effect filter picks out favorite clicks, the authorization check suspends until
 * a state reports a non-null status, and the goods lookup finds the clicked item in the current
 * state. The same lookup supplies the analytics data, while phone-entry navigation goes through
 * the injected router.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.navigation.Router
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsArguments
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

internal class FavoriteClickMiddlewareAdapter(
    private val arguments: RecipeIngredientsArguments,
    private val router: Router
) : FavoriteClickMiddleware.Adapter<RecipeIngredientsEffect, RecipeIngredientsState, RecipeIngredientsEffect.Favorites.OnClick>(
    effectFilter = { effects ->
        effects.filterIsInstance<RecipeIngredientsEffect.Favorites.OnClick>()
    },
    // Waits for the first state with a known authorization status.
    isAuthorized = { states ->
        states.first { it.isAuthorized != null }.isAuthorized ?: false
    },
    goodsIdAndInFavorites = { effect, currentState ->
        currentState.findGoods(effect)?.let { it.id to it.inFavorites }
    }
) {

    // Returns FavoriteCartItemAnalyticsData.EMPTY when the clicked goods cannot be found in the
    // loaded items. Otherwise the fields come from the goods, plus the recipe id and name from the
    // screen arguments.
    override fun cartItemFavoritesData(
        effect: RecipeIngredientsEffect.Favorites.OnClick,
        state: RecipeIngredientsState
    ) = state
        .findGoods(effect)
        ?.let {
            // The source is always RECIPE, and subcategory and carousel name stay null.
            FavoriteCartItemAnalyticsData(
                itemId = it.id,
                category = it.categoryName,
                subcategory = null,
                addRemoveSource = AddRemoveSource.RECIPE,
                carouselName = null,
                itemName = it.name,
                itemPrice = it.prices.cost,
                itemFullPrice = itemFullPrice(it.prices),
                itemRating = it.rating?.rate,
                recipeId = arguments.recipeId,
                recipeName = arguments.recipeName,
                isFd = it.isFd,
            )
        } ?: FavoriteCartItemAnalyticsData.EMPTY

    override fun navigateToAuthEnterPhone(effect: RecipeIngredientsEffect.Favorites.OnClick) {
        // The effect is not read, so every click opens phone entry with the ADD_FAVORITE source.
        router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.ADD_FAVORITE))
    }
}

/**
 * Returns null when the item list is null or no id matches. If an id appears more than once, the
 * first match wins.
 */
private fun RecipeIngredientsState.findGoods(
    click: RecipeIngredientsEffect.Favorites.OnClick
): Goods? = goodsItemsState.items
    ?.firstOrNull { it.goods.id == click.goodsId }
    ?.goods
