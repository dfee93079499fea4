/*
 * Turns recipe-details effects into analytics events. Each emitted effect is matched by kind, and
 * three kinds are logged through Analytics with recipe fields. The screen-shown and ingredients
 * events take the recipe id from the fixed config. The view-recipe event carries its own id, name
 * and source. The ingredients event reads the recipe name from state by taking the first value of
 * the state flow, and every other effect is ignored.
 */
package com.torletor.kmp.recipes.details.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsConfig
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class RecipesDetailsEffectCollector(
    private val analytics: Analytics,
    private val config: RecipesDetailsConfig,
    private val states: Flow<RecipesDetailsState>,
) : FlowCollector<com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect> {
    override suspend fun emit(value: com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect) {
        val effect = value
        // Read for every effect, though only the screen-shown and ingredients branches use it.
        val recipeId = config.recipeId
        when (effect) {
            com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect.ScreenShown -> {
                analytics.log(
                    AnalyticsEvent(
                        "recipe_shown",
                        mapOf(
                            "recipe_id" to AnalyticsValue.Text(recipeId),
                            "recipe_name" to AnalyticsValue.Text(config.recipeName),
                            "source" to AnalyticsValue.Text(config.source.analyticsValue),
                        ),
                    ),
                )
            }

            is com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect.Analytics.ViewRecipe -> {
                // Uses the effect's own id, name and source instead of the config, so the logged
                // recipe can differ from the screen's configured one.
                analytics.log(
                    AnalyticsEvent(
                        "view_recipe",
                        mapOf(
                            "recipe_id" to AnalyticsValue.Text(effect.id),
                            "recipe_name" to AnalyticsValue.Text(effect.name),
                            "source" to AnalyticsValue.Text(effect.source.analyticsValue),
                        ),
                    ),
                )
            }

            com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect.OpenRecipeIngredients -> {
                // first() suspends until the states flow emits, so this effect and any effects
                // after it wait until a state is available.
                val state = states.first()
                analytics.log(
                    AnalyticsEvent(
                        "recipe_buy_ingredient_pressed",
                        mapOf(
                            "recipe_id" to AnalyticsValue.Text(recipeId),
                            "recipe_name" to AnalyticsValue.Text(state.name),
                        ),
                    ),
                )
            }

            else -> Unit
        }
    }
}
