/*
 * Composable callback like SubcategoryLambda that also carries a Goods.Nameplate. Each call
 * renders SubcategoryWithBadge with the captured category, nameplate and onEvent, and passes an
 * updateChangedFlags value instead of its Int argument.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods

class SubcategoryWithBadgeLambda(
    private val category: Category,
    private val nameplate: Goods.Nameplate,
    private val onEvent: (GoodsSubCategoriesEffect) -> Unit,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        SubcategoryWithBadge(
            category,
            nameplate,
            onEvent,
            composer,
            updateChangedFlags(1)
        )
    }
}
