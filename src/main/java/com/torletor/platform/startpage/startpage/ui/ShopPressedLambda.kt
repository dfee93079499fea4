/*
 * Handles a store press by sending a shop-pressed analytic with the market type's value, then a
 * nearby-stores cart-change check that carries a nearest-store lambda.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class ShopPressedLambda(private val effect: (StartPageEffect) -> Unit) :
    Function4<Int, Int, MarketType, Boolean, Unit> {

    override fun invoke(position: Int, productCount: Int, marketType: MarketType, braced: Boolean): Unit {
        effect(StartPageEffect.Analytic.ShopPressed(marketType.value))
        // The braced flag becomes that lambda's stored selected flag, and the navigation here has
        // no initial flags.
        effect(
            StartPageEffect.CheckCartChange.NearbyStores(
                NearestStoreSelectedLambda(position, braced),
                StartPageEffect.Navigation.ToMain(initialFlags = emptyList()),
                marketType,
                productCount
            )
        )
    }
}
