/*
 * Same body as MiniListLambda: it composes Mini with the stored effect callback, the items and the
 * top value wrapped as Dp, using the current composer.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

class MiniRowLambda(val onEffect: (GoodsCategoriesEffect) -> Unit, val items: List<*>, val top: Float, changed: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        Mini(onEffect, items, Dp(top), p1, updateChangedFlags(1))
    }
}
