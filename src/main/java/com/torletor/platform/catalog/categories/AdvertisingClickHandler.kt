/*
 * Wraps a clicked advertising link in an AdvertisingClick navigation effect, with the link as its
 * text, and hands that effect to onEffect.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class AdvertisingClickHandler(
    private val onEffect: (GoodsCategoriesEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(link: String) {
        val effect = GoodsCategoriesEffect.Navigation.AdvertisingClick(
            text = link,
            advtReference = ""
        )
        onEffect(effect)
    }
}
