/*
 * Runs GoodsCategoriesScreenContent again with the held model, always passing
 * updateChangedFlags(1) whatever changed value the composer supplies.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class GoodsCategoriesScreenRerun(
    private val model: GoodsCategoriesViewModel,
    flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        GoodsCategoriesScreenContent(model, composer, updateChangedFlags(1))
    }
}
