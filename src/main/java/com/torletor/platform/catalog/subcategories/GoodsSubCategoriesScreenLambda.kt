/*
 * Composable callback that renders GoodsSubCategoriesScreenContent for the captured viewModel and
 * pageKey whenever the composer calls it. It does not forward the Int argument and passes an
 * updateChangedFlags value instead.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey

class GoodsSubCategoriesScreenLambda(
    private val viewModel: GoodsSubCategoriesViewModel,
    private val pageKey: CmsPageKey,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        GoodsSubCategoriesScreenContent(
            viewModel,
            pageKey,
            composer,
            updateChangedFlags(1)
        )
    }
}
