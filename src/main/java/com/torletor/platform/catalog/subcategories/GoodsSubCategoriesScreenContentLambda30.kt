/*
 * Implements a no-argument callback that forwards the Back effect to the captured effect handler
 * on every call.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class GoodsSubCategoriesScreenContentLambda30(
    private val onEffect: (GoodsSubCategoriesEffect) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onEffect.invoke(GoodsSubCategoriesEffect.Back)
    }
}
