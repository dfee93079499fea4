/*
 * Lists what can happen to the recipes widget: shared base effects, arrival of loaded recipe data,
 * and navigation either to one recipe by id and name or to all recipes.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

sealed interface CmsRecipesWidgetEffect {
    data class Base(val effect: BaseCmsWidgetEffect) : CmsRecipesWidgetEffect
    data class RecipesLoaded(val data: CmsConstructorWidget.Recipes) : CmsRecipesWidgetEffect

    sealed interface Navigation : CmsRecipesWidgetEffect {
        data class ToRecipeDetail(val id: String, val name: String) : Navigation
        data object ToAllRecipes : Navigation
    }
}
