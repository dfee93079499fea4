/*
 * Handler without arguments that sends a new ToScan effect to onEvent on every call.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class ToScanLambda(private val onEvent: (GoodsSubCategoriesEffect) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onEvent(GoodsSubCategoriesEffect.ToScan())
    }
}
