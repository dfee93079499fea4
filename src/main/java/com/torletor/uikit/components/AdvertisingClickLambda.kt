/*
 * Wraps each clicked URL in an advertising-click navigation effect, with an empty second argument,
 * and forwards it to onClick.
 */
package com.torletor.uikit.components

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class AdvertisingClickLambda(private val onClick: (GoodsListingEffect) -> Unit) : (String) -> Unit {
    override fun invoke(url: String) {
        onClick(GoodsListingEffect.Navigation.AdvertisingClick(url, ""))
    }
}
