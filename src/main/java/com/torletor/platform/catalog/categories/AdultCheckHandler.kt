/*
 * Turns a product id into an adult-check navigation effect and sends it through onEffect, usable
 * wherever a (String) -> Unit callback fits.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class AdultCheckHandler(
    private val onEffect: (GoodsCategoriesEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(productId: String) {
        onEffect(GoodsCategoriesEffect.Navigation.AdultCheck(id = productId))
    }
}
