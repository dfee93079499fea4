/*
 * Adapts the shared visible-items analytics middleware to the recipe ingredients screen. It reacts
 * only to SendVisibleItemsAnalytics effects and takes the visible items from the state. It reports
 * them through CatalogAnalytics.viewItem under the RECIPE listing name, with no recommendation id.
 * ClearVisibleItems is supplied as the effect that clears them.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The recommendation list id and source are constants, an empty string and zero. The log lambda
 * reads only its first argument, the data.
 */
internal class SendVisibleItemsAnalyticsMiddlewareAdapter(
    private val analytics: CatalogAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
        RecipeIngredientsEffect,
        RecipeIngredientsState,
        RecipeIngredientsEffect.SendVisibleItemsAnalytics>(
    effectFilter = { it.filterIsInstance<RecipeIngredientsEffect.SendVisibleItemsAnalytics>() },
    visibleItems = { it.visibleItems.items },
    recommendationListId = { "" },
    source = { 0 },
    log = { data, _, _, _ ->
        analytics.viewItem(
            listIds = data.listIds,
            listingName = GoodsListingName.RECIPE,
            noPhotoIds = data.noPhotoIds,
            recommendationId = null,
            modelType = data.modelType,
            features = data.features,
            itemPrice = data.itemPrice,
            itemFullPrice = data.itemFullPrice,
        )
    },
    clearEffect = { RecipeIngredientsEffect.ClearVisibleItems }
)
