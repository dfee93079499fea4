/*
 * Implements a no-argument callback that, every time it runs, sends the Back effect to the
 * captured handler.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class GoodsSubCategoriesScreenContentLambda27(
    private val onEffect: (GoodsSubCategoriesEffect) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onEffect.invoke(GoodsSubCategoriesEffect.Back)
    }
}
