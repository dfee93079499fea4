package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

class CatalogWithMuchCategoryVisibleLambda(
    val state: GoodsCategoriesViewState,
    val function: (GoodsCategoriesEffect) -> Unit,
    val text: String,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Re-runs the composable with the stored flags plus bit 1, so it executes rather than
        // skips.
        CatalogWithMuchCategoryVisible(state, function, text, composer, updateChangedFlags(changedFlags or 1))
    }
}
