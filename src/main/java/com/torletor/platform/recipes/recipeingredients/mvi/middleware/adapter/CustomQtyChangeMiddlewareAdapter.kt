/*
 * Connects the custom quantity middleware to this screen. Quantities come from the data source's
 * qtyFlow and the target goods id from the state's customQtyGoodsId. Each success becomes a goods
 * operation that goes through a stamps check.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

internal class CustomQtyChangeMiddlewareAdapter(
    val customQtyDataSource: CustomQtyDataSource,
) : CustomQuantityChangeMiddleware.Adapter<RecipeIngredientsEffect, RecipeIngredientsState>(
    flow = customQtyDataSource::qtyFlow,
    customQtyGoodsId = RecipeIngredientsState::customQtyGoodsId,
    success = { _, qty ->
        customQtyDataSource.setNewQty(null)
        RecipeIngredientsEffect.Stamps.StartGoodsOperationWithStampsCheck(
            goodsId = qty.goodsId,
            operation = GoodsOperationUtils.Operation.SetValue(qty.qty),
        )
    },
)
