/*
 * Composable callback that draws Subcategory for one captured Category and passes onEvent through
 * unchanged. It ignores its Int argument and passes an updateChangedFlags value instead.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.goods.entity.Category

class SubcategoryLambda(
    private val category: Category,
    private val onEvent: (GoodsSubCategoriesEffect) -> Unit,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        Subcategory(
            category,
            onEvent,
            composer,
            updateChangedFlags(1)
        )
    }
}
