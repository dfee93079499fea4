/*
 * Applies favorites effects to the inFavorites flag of listed goods, with every change going
 * through reduceFavorites. A click leaves the state unchanged. A result sets the flag from its
 * operation type and outcome, and an animation end writes back the flag it carries with the
 * animation turned off. Only an Accepted result asks for the bounce animation.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.reducer

import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

internal class FavoritesReducer :
    (RecipeIngredientsEffect.Favorites, RecipeIngredientsState) -> RecipeIngredientsState {
    override fun invoke(
        effect: RecipeIngredientsEffect.Favorites,
        input: RecipeIngredientsState,
    ): RecipeIngredientsState {
        return when (effect) {
            is RecipeIngredientsEffect.Favorites.OnClick ->
                input

            is RecipeIngredientsEffect.Favorites.OnResult -> {
                when (val result = effect.favoritesResult) {
                    is FavoritesResult.Accepted -> {
                        // Accepted counts the operation as applied, so ADD gives true and any
                        // other type gives false. It is the only branch that sets bounceAnimation
                        // to true.
                        val isInFavorites = result.type == OperationType.ADD

                        reduceFavorites(
                            goodsId = result.goodsId,
                            isInFavorites = isInFavorites,
                            input = input,
                            bounceAnimation = true,
                        )
                    }

                    is FavoritesResult.Fail -> {
                        // On failure the flag goes back to the opposite of the attempted
                        // operation. A failed ADD gives false, and a failed operation of any other
                        // type gives true.
                        val isInFavorites = result.type != OperationType.ADD

                        reduceFavorites(
                            goodsId = result.goodsId,
                            isInFavorites = isInFavorites,
                            input = input,
                            bounceAnimation = false,
                        )
                    }

                    is FavoritesResult.Success -> {
                        // This computes the same flag as Accepted but with no animation.
                        val isInFavorites = result.type == OperationType.ADD

                        reduceFavorites(
                            goodsId = result.goodsId,
                            isInFavorites = isInFavorites,
                            input = input,
                            bounceAnimation = false,
                        )
                    }
                }
            }

            is RecipeIngredientsEffect.Favorites.AnimationEnded ->
                reduceFavorites(
                    goodsId = effect.goodsId,
                    isInFavorites = effect.inFavorites,
                    input = input,
                    bounceAnimation = false,
                )
        }
    }
}
