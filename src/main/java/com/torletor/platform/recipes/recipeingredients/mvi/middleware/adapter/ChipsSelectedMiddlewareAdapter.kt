package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Every argument has a default. A bare constructor call passes on only Chips.Select effects and
 * treats every state as ready. It turns opening a new listing on, ignores category changes and
 * builds analytics on a callback that does nothing.
 */
internal class ChipsSelectedMiddlewareAdapter(
    effectFilter: (Flow<RecipeIngredientsEffect>) -> Flow<RecipeIngredientsEffect.Chips.Select> = {
        it.filterIsInstance<RecipeIngredientsEffect.Chips.Select>()
    },
    enableLogicOpenNewListing: Boolean = true,
    waitForSortingLoad: (RecipeIngredientsState) -> Boolean = ChipsSelectedAlwaysTrue(),
    openNewListing: ((Category?) -> Unit)? = { category -> category?.let(CategoryIgnored()) },
    chipsSelectedEffect: (RecipeIngredientsEffect.Chips.Select) -> RecipeIngredientsEffect = SelectToSelected(),
    analytics: ChipsSelectedAnalytics<RecipeIngredientsEffect.Chips.Select, RecipeIngredientsState>? =
        ChipsSelectedAnalytics(
            stateSelectedChipsId = { SelectedStateChipsId()(it)?.toString().orEmpty() },
            effectSelectedChipsId = { SelectChipsId()(it).toString() },
            effectSelectedChipsName = { SelectChipsName()(it).toString() },
            sendChipsSelectedAnalytics = StringPairNoOp(),
        ),
    screenUuid: (RecipeIngredientsState) -> String = { ScreenUuidOfState()(it).orEmpty() },
    findCategory: (RecipeIngredientsState, RecipeIngredientsEffect.Chips.Select) -> Category? = CategoryForSelect(),
    clearFiltersEffect: RecipeIngredientsEffect = RecipeIngredientsEffect.Items.FirstPage.Request,
    getChipsLevel: (Category?) -> Long? = { it?.level?.toLong() },
) : ChipsSelectedMiddleware.Adapter<
        RecipeIngredientsEffect,
        RecipeIngredientsState,
        RecipeIngredientsEffect.Chips.Select,
        Category?
        >(
    effectFilter,
    enableLogicOpenNewListing,
    waitForSortingLoad,
    openNewListing,
    chipsSelectedEffect,
    analytics,
    screenUuid,
    findCategory,
    clearFiltersEffect,
    getChipsLevel,
)
