/*
 * Holds the immutable list of recipe item states that a recipes widget renders.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

import kotlinx.collections.immutable.ImmutableList

public data class RecipesWidgetContentViewState(
    public val recipes: ImmutableList<RecipeItemViewState>,
)
