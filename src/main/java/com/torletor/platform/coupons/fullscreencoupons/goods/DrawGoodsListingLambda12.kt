/*
 * Turns a GTIN string into a FakeDoorPressed navigation effect and hands it to the navigate
 * function supplied at construction.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect

internal class DrawGoodsListingLambda12(
    private val navigate: Function1<NavigationEffect, Unit>
) : Function1<String, Unit> {
    override fun invoke(gtin: String) {
        navigate(NavigationEffect.FakeDoorPressed(gtin))
    }
}
