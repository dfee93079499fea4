/*
 * Turns navigation effects of the recipes widget into router calls. The middleware takes the
 * effect stream and keeps only Navigation effects. For each one it calls Router.navigate with a
 * recipes command, then the stream is passed through emptyFlatMap. Effects of any other kind are
 * dropped by the filter and never reach the router. The list target is always opened with the
 * carousel source, while a detail target carries the item's id and name with the recipe-carousel
 * source.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetEffect
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetState
import com.torletor.platform.navigation.Router
import com.torletor.platform.recipes.RecipesCommand
import com.torletor.platform.recipes.recipedetails.RecipeDetailsArguments
import com.torletor.platform.recipes.recipedetails.RecipeDetailsSource
import com.torletor.platform.recipes.recipeslist.RecipeListSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Its function type has the same shape as the middleware set the widget models take: an effect
 * stream and a state stream in, an effect stream out.
 */
internal class NavigationMiddleware(
    private val router: Router,
) : (Flow<CmsRecipesWidgetEffect>, Flow<CmsRecipesWidgetState>) -> Flow<CmsRecipesWidgetEffect> {

    override fun invoke(
        effects: Flow<CmsRecipesWidgetEffect>,
        states: Flow<CmsRecipesWidgetState>
    ): Flow<CmsRecipesWidgetEffect> =
        effects.filterIsInstance<CmsRecipesWidgetEffect.Navigation>()
            .onEach { navigation ->
                when (navigation) {
                    is CmsRecipesWidgetEffect.Navigation.ToAllRecipes -> {
                        // Opening the full list needs nothing from the effect, so the carousel
                        // source tag is the only argument.
                        router.navigate(
                            RecipesCommand.OpenRecipes(RecipeListSource.CAROUSEL)
                        )
                    }

                    is CmsRecipesWidgetEffect.Navigation.ToRecipeDetail -> {
                        // The id and name are copied unchanged from the effect, so the detail
                        // screen gets exactly what the widget emitted.
                        router.navigate(
                            RecipesCommand.OpenRecipeDetail(
                                RecipeDetailsArguments(
                                    id = navigation.id,
                                    name = navigation.name,
                                    source = RecipeDetailsSource.RECIPE_CAROUSEL
                                )
                            )
                        )
                    }
                }
            }
            .emptyFlatMap()
}
