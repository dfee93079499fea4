/*
 * Stores the loaded category and subcategory names and ids, together with the open mode, in the
 * listing state; a request to load a category changes nothing here.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal class CategoryInfoReducer : (GoodsListingEffect.CategoryInfo, GoodsListingState) -> GoodsListingState {

    override fun invoke(effect: GoodsListingEffect.CategoryInfo, state: GoodsListingState): GoodsListingState =
        when (effect) {
            is GoodsListingEffect.CategoryInfo.CategoryInfoLoaded ->
                state.copy(
                    categoryInfoState = GoodsListingState.CategoryInfoState(
                        effect.categoryName,
                        effect.categoryId,
                        effect.subcategoryName,
                        effect.subcategoryId
                    ),
                    categoryOpenMode = effect.categoryOpenMode
                )
            is GoodsListingEffect.CategoryInfo.LoadCategory -> state
        }
}
