/*
 * Composable content lambda that renders CatalogWithMuchCategoryVisible for the stored state,
 * effect callback and title.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

class CatalogWithMuchCategoryVisibleLambda(val state: GoodsCategoriesViewState, val onEffect: (GoodsCategoriesEffect) -> Unit, val title: String, val changedFlags: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The stored flags are ORed with 1 before updateChangedFlags, so the lowest bit is always
        // set in the value passed on.
        CatalogWithMuchCategoryVisible(state, onEffect, title, p1, updateChangedFlags(changedFlags or 1))
    }
}
