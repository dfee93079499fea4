/*
 * Composable content lambda that renders Mini for the stored items and effect callback, wrapping
 * the stored float top as a Dp value.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

class MiniListLambda(val onEffect: (GoodsCategoriesEffect) -> Unit, val items: List<*>, val top: Float, changed: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The raw float is used directly as dp, so a top of 8f is passed on as 8.dp.
        Mini(onEffect, items, Dp(top), p1, updateChangedFlags(1))
    }
}
