package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

import kotlinx.coroutines.flow.Flow

/**
 * Every argument has a default. A bare constructor call passes on only Chips.Select effects and
 * treats every state as enabled. It keeps singleSelection off, ignores category changes and builds
 * analytics on a callback that does nothing.
 */
internal class ChipsSelectedMiddlewareAdapter(
    filterSelect: (Flow<RecipeIngredientsEffect?>) -> Flow<RecipeIngredientsEffect?> = ChipsSelectedFilterFunction,
    singleSelection: Boolean = false,
    isEnabled: (RecipeIngredientsState) -> Boolean = ChipsSelectedAlwaysTrue(),
    onCategoryChanged: (Category) -> Unit = CategoryIgnored(),
    selectedId: (RecipeIngredientsState) -> Any? = SelectedStateChipsId(),
    analytics: ChipsSelectedAnalytics = ChipsSelectedAnalytics(StringPairNoOp()),
    screenUuid: (RecipeIngredientsState) -> String? = ScreenUuidOfState(),
    findCategory: (RecipeIngredientsState, RecipeIngredientsEffect.Chips.Select) -> Category? = CategoryForSelect(),
    tag: Any = SelectChipsName(),
    toSelected: (RecipeIngredientsEffect.Chips.Select) -> RecipeIngredientsEffect.Chips.Selected = SelectToSelected(),
) : ChipsSelectedMiddleware.Adapter<
        RecipeIngredientsEffect,
        RecipeIngredientsState,
        RecipeIngredientsEffect.Chips.Select,
        Category
        >(
    filterSelect,
    singleSelection,
    isEnabled,
    onCategoryChanged,
    selectedId,
    analytics,
    screenUuid,
    findCategory,
    tag,
    toSelected,
)
