/*
 * Adapts a two-string callback to the screen's event sink. Each call wraps advertisingId and link,
 * in that order, in an AdvertisingClick effect and sends it to onEvent.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class AdvertisingClickLambda(private val onEvent: (GoodsSubCategoriesEffect) -> Unit) :
    Function2<String, String, Unit> {
    override fun invoke(advertisingId: String, link: String) {
        onEvent(GoodsSubCategoriesEffect.AdvertisingClick(advertisingId, link))
    }
}
