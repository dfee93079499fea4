/*
 * Turns each Load effect from the incoming stream into a details request for the configured recipe
 * id, and emits the result as new effects on one output flow. Requests run on the injected
 * dispatcher inside child coroutines of a channelFlow, so several loads can be in flight at once
 * and their results may arrive in any order. The state flow parameter is never read, and other
 * effects produce nothing.
 */
package com.torletor.kmp.recipes.details.middleware

import com.torletor.kmp.recipes.common.data.RecipesResult
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsConfig
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsState
import com.torletor.kmp.recipes.repository.RecipesClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * These fields are fixed at construction, and config supplies both the requested id and the
 * analytics source.
 */
internal class RecipesDetailsLoadMiddlewareEffectsLambda(
    private val dispatcher: CoroutineDispatcher,
    private val config: RecipesDetailsConfig,
    private val client: RecipesClient,
) : (Flow<RecipesDetailsEffect>, Flow<RecipesDetailsState>) -> Flow<RecipesDetailsEffect> {

    override fun invoke(effects: Flow<RecipesDetailsEffect>, others: Flow<RecipesDetailsState>): Flow<RecipesDetailsEffect> =
        channelFlow {
            effects
                .collect { effect ->
                    when (effect) {
                        is RecipesDetailsEffect.Load -> {
                            // launch lets collection of later effects go on while a request is
                            // pending, and the channelFlow stays open until every launched child
                            // has finished.
                            launch {
                                // Only the client call moves to dispatcher, while the branch and
                                // the sends run back in the launching coroutine's context.
                                when (val result = withContext(dispatcher) { client.getDetails(config.recipeId) }) {
                                    is RecipesResult.Success -> {
                                        // Loaded is sent before the analytics effect, so
                                        // collectors receive the data first.
                                        send(
                                            RecipesDetailsEffect.Loaded(
                                                recipe = result.value.recipe,
                                                cookingItems = result.value.cooking,
                                                ingredients = result.value.ingredients,
                                                goods = result.value.goods,
                                            )
                                        )

                                        send(
                                            RecipesDetailsEffect.Analytics.ViewRecipe(
                                                id = result.value.recipe.id,
                                                name = result.value.recipe.name,
                                                source = config.source,
                                            ),
                                        )
                                    }

                                    is RecipesResult.Failure -> {
                                        // A failure emits only LoadError and no analytics effect.
                                        send(RecipesDetailsEffect.LoadError(result.error))
                                    }
                                }
                            }
                        }

                        else -> {
                            // ignore
                        }
                    }
                }
        }
}
