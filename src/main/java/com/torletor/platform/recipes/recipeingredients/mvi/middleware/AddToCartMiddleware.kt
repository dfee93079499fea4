/*
 * Turns each add-to-cart request into either an Added effect carrying refreshed goods or an
 * AddError effect. For each request it reads one state snapshot, sends an analytics event, asks
 * the recipes repository to add the recipe's ingredients, then looks up the cart and writes the
 * result into the shared cart cache. Because of mapLatest, a new request cancels one still in
 * progress, and all the work runs on the default dispatcher.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.recipes.analytics.RecipesAnalytics
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState
import com.torletor.platform.recipes.repository.RecipesRepository

import java.math.BigDecimal

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

internal class AddToCartMiddleware(
    private val dispatchers: AppDispatchers,
    private val recipesRepository: RecipesRepository,
    private val cartLookupRepository: CartLookupRepository,
    private val cartCache: CartCache,
    private val logger: LentaLogger,
    private val recipesAnalytics: RecipesAnalytics
) : Middleware<RecipeIngredientsEffect, RecipeIngredientsState> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<RecipeIngredientsEffect>,
        states: Flow<RecipeIngredientsState>
    ): Flow<RecipeIngredientsEffect> {

        return actions.filterIsInstance<RecipeIngredientsEffect.Ingredients.AddToCart>()
            .mapLatest {
                // Only the state current at the time of the request is read; state changes made
                // while the request runs are not seen.
                val state = states.first()
                val recipeId = state.recipeId
                val recipeTitle = state.recipeName
                val ingredients = state.goodsItemsState.items.orEmpty().map { it.goods }
                // The cart id is read before the add, so analytics gets the id held before this
                // request; a missing cart gives an empty track id.
                val currentCart = cartCache.getCart()
                val cartId = currentCart?.id
                // This call sits outside the try block, so a failure here is not turned into
                // AddError.
                val healthInfo = generateHealthInfo()
                try {
                    logAddIngredientsToCart(
                        trackId = cartId.orEmpty(),
                        recipeId = recipeId,
                        recipeTitle = recipeTitle,
                        ingredients = ingredients
                    )
                    recipesRepository.addIngredientsToCart(recipeId)
                    val lookupResult =
                        cartLookupRepository.cartLookup(healthInfo)
                    // Any result other than Success yields null, so the cache gets a null cart and
                    // null goods, and the request is still reported as Added with null goods.
                    val cartLookup = (lookupResult as? NetworkResult.Success)?.data
                    cartCache.update(
                        cart = cartLookup?.cart,
                        cartItems = cartCache.getCartItems(),
                        goods = cartLookup?.goods
                    )
                    // Pending entries are cleared only when the lookup returned data.
                    cartLookup?.let {
                        // добавленные в корзину товары удаляем из pending
                        ingredients.forEach { item ->
                            cartCache.clearPendingAutoImport(goodsId = item.id)
                        }
                    }
                    RecipeIngredientsEffect.Ingredients.Added(cartLookup?.goods)
                } catch (t: Throwable) {
                    // Rethrowing lets mapLatest cancel this block when a newer request arrives,
                    // instead of emitting an AddError for the cancelled one.
                    if (t is CancellationException) throw t
                    logger.logError(t, owningTeam = ErrorOwningTeam.SE)
                    RecipeIngredientsEffect.Ingredients.AddError(t)
                }
            }
            .flowOn(dispatchers.default)
    }

    private fun logAddIngredientsToCart(
        trackId: String,
        recipeId: String,
        recipeTitle: String,
        ingredients: List<Goods>
    ) {
        // A missing regular price counts as the current price. Example: regular 120 and 90, prices 100 and 90
        // give total 210, discounted 190 and discount 20.
        val total = ingredients.sumOf { it.prices.costRegular ?: it.prices.price }
        // With an empty ingredient list both sums are zero, so the discount is zero too.
        val totalDiscounted = ingredients.sumOf { it.prices.price }
        recipesAnalytics.recipeAddToCartPressed(
            trackId = trackId,
            recipeId = recipeId,
            recipeTitle = recipeTitle,
            ingredientsQuantity = ingredients.size,
            total = total,
            totalDiscounted = totalDiscounted,
            totalDiscount = total.minus(totalDiscounted)
        )
    }
}
