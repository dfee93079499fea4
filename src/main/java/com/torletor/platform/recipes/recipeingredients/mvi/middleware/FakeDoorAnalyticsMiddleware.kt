/*
 * Turns each fake-door goods visibility effect into an analytics view event and emits no effects
 * of its own. The goods are looked up by id in the latest state's goods items, and the report goes
 * to the catalog analytics.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Reports visible fake-door goods of the recipe ingredients to analytics; emits no effects.
 */
internal class FakeDoorAnalyticsMiddleware(val catalogAnalytics: CatalogAnalytics) :
    (Flow<RecipeIngredientsEffect>, Flow<RecipeIngredientsState>) -> Flow<RecipeIngredientsEffect> {

    override fun invoke(
        effects: Flow<RecipeIngredientsEffect>,
        states: Flow<RecipeIngredientsState>
    ): Flow<RecipeIngredientsEffect> =
        effects
            .filterIsInstance<RecipeIngredientsEffect.Items.FdGoodsVisible>()
            .flatMapLatest {
                // Suspends until a state is available and uses only that one snapshot.
                val currentState = states.first()
                // If items are null or no goods match the id, nothing is reported.
                val goods = currentState.goodsItemsState
                    .items
                    ?.find { goods -> goods.goods.id == it.goodsId }
                    ?.goods
                if (goods != null) {
                    with(goods) {
                        catalogAnalytics.fdViewItem(
                            goodsId = id,
                            goodsName = name,
                            price = prices.cost,
                            discountPrice = prices.costRegular.takeIf { prices.costRegular != prices.cost },
                            qtySource = CustomQtySource.RECIPE,
                            category = null,
                            subcategory = null,
                            brand = null
                        )
                    }
                }
                // The result is always empty, so this middleware adds no effects downstream.
                emptyFlow()
            }
}
