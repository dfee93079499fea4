/*
 * Maps a widget state's phase to a view state. Hidden and loading pass straight through, while
 * content becomes a list of recipe items.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import kotlinx.collections.immutable.toImmutableList

class CmsRecipesWidgetViewStateMapper : (CmsRecipesWidgetState) -> CmsBaseWidgetViewState<RecipesWidgetContentViewState> {
    override fun invoke(data: CmsRecipesWidgetState): CmsBaseWidgetViewState<RecipesWidgetContentViewState> {
        return when (val phase = data.base.phase) {
            is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
            is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Content -> {
                // The phase data is cast to the recipes widget model before its recipes list is
                // read.
                val recipes = (phase.data as CmsConstructorWidget.Recipes).recipes

                CmsBaseWidgetViewState.Content(
                    contentViewState = RecipesWidgetContentViewState(
                        recipes = recipes.map {
                            // map keeps the order, so recipes A and B become items A then B, each
                            // with its id, its name and imageNewUI as the image URL; an empty list
                            // gives content with no items.
                            RecipeItemViewState(
                                id = it.id,
                                name = it.name,
                                imageUrl = it.imageNewUI,
                            )
                        }.toImmutableList()
                    )
                )
            }
        }
    }
}
