/*
 * Top-level screen content that wraps the filters screen in DefaultApplicationBackground. The
 * content is a GoodsFiltersScreenContentLambda18 that holds the view model.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda

import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.catalog.filters.GoodsFiltersViewModel

class GoodsFiltersScreenContentLambda16(
    private val model: GoodsFiltersViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the composer reports this group can be skipped, skipToGroupEnd keeps the earlier
        // output and nothing below runs.
        if (!composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }

        // rememberComposableLambda keeps one lambda instance under the given key across
        // recompositions, so the background's content is not rebuilt each time.
        DefaultApplicationBackground(
            content = rememberComposableLambda(
                -1024987850,
                GoodsFiltersScreenContentLambda18(model),
                composer
            ), composer = composer, changed = 0x180, mask1 = 3
        )
    }
}
