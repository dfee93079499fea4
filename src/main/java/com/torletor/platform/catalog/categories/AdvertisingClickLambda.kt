/*
 * Wraps the two string arguments, in the order received, into an advertising-click navigation
 * effect and passes it to the stored effect callback.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

class AdvertisingClickLambda(val onEffect: (GoodsCategoriesEffect) -> Unit) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        onEffect(GoodsCategoriesEffect.Navigation.AdvertisingClick(p1, p2))
    }
}
