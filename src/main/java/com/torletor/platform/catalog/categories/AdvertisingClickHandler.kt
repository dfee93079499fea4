package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class AdvertisingClickHandler(
    private val onEffect: (GoodsCategoriesEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(link: String) {
        // The route is not derived from the link; every click sends the same advtReference.
        val effect = GoodsCategoriesEffect.Navigation.AdvertisingClick(
            text = link,
            advtReference = ""
        )
        onEffect(effect)
    }
}
