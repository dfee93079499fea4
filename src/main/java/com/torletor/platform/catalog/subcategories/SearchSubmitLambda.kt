/*
 * Clears the flag first, even for empty input, then trims the text and emits ToSearch with
 * isAiSearch true. For example, "  shoes " sends "shoes", while "   " sends nothing.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.MutableState
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class SearchSubmitLambda(
    private val flag: MutableState<Boolean>,
    private val onEvent: (GoodsSubCategoriesEffect) -> Unit
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        flag.value = false
        val trimmed = it.trim()
        if (trimmed.isBlank()) return
        onEvent(GoodsSubCategoriesEffect.ToSearch(searchText = trimmed, isAiSearch = true))
    }
}
