/*
 * Opens search with no query: each call emits ToSearch with null searchText and isAiSearch false,
 * unlike SearchSubmitLambda.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class ToSearchLambda(private val onEvent: (GoodsSubCategoriesEffect) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onEvent(GoodsSubCategoriesEffect.ToSearch(searchText = null, isAiSearch = false))
    }
}
