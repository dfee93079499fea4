/*
 * Turns a clicked advertising link into a GoodsSubCategoriesEffect.AdvertisingClick that carries
 * the link, and passes it to the effect callback.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class AdvertisingClickAction(
    private val onEffect: (GoodsSubCategoriesEffect) -> Unit
) : (String) -> Unit {
    override fun invoke(link: String) {
        onEffect(GoodsSubCategoriesEffect.AdvertisingClick(link, ""))
    }
}
