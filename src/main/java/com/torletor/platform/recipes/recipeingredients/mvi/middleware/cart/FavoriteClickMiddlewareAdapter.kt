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

/**
 * The unchecked casts here assume the middleware passes only Favorites.OnClick effects and
 * RecipeIngredientsState; any other type throws ClassCastException.
 */
internal class FavoriteClickMiddlewareAdapter(
    private val arguments: RecipeIngredientsArguments,
    private val router: Router
) : FavoriteClickMiddleware.Adapter(
    isAddFavoriteEffect = { effects ->
        effects.filterIsInstance<RecipeIngredientsEffect.Favorites.OnClick>()
    },
    // Waits for the first state with a known authorization status.
    isAuthorizedEffect = { effects ->
        effects.first { it.isAuthorized != null }.isAuthorized ?: false
    },
    favoriteItemProvider = { effect: Any, currentState: Any ->
        (currentState as RecipeIngredientsState)
            .findGoods(effect as RecipeIngredientsEffect.Favorites.OnClick)
            ?.let { it.id to it.inFavorites }
    }
) {

    // Falls back to EMPTY instead of null when the clicked goods cannot be found in the current
    // state.
    override fun cartItemFavoritesData(
        effect: Any,
        currentState: Any
    ) = (currentState as RecipeIngredientsState)
        .findGoods(effect as RecipeIngredientsEffect.Favorites.OnClick)
        ?.let {
            // Recipe id and name come from the screen arguments, not from the goods.
            FavoriteCartItemAnalyticsData(
                productGroup = it.categoryName,
                addSource = AddRemoveSource.RECIPE,
                productName = it.name,
                feedbackMark = it.rating?.rate,
                productPromoPrice = it.prices.cost,
                recidebookId = arguments.recipeId,
                recidebookName = arguments.recipeName,
                productPrice = it.prices.itemFullPrice(),
                productExternalId = it.id,
                meatCuttingType = it.isFd,
            )
        } ?: FavoriteCartItemAnalyticsData.EMPTY

    // The effect is ignored; every call opens the same phone entry screen with the ADD_FAVORITE
    // source.
    override fun navigateToAuthEnterPhone(effect: Any) {
        router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.ADD_FAVORITE))
    }
}

/**
 * Returns null when the item list is not loaded yet or no item has the clicked goods id. If ids
 * repeat, the first match wins.
 */
private fun RecipeIngredientsState.findGoods(
    click: RecipeIngredientsEffect.Favorites.OnClick
): Goods? = goodsItemsState.items
    ?.firstOrNull { it.goods.id == click.goodsId }
    ?.goods
