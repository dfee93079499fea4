/*
 * Each time it is invoked, it sends the shop-mode analytic effect and then the in-store button
 * effect, in that order.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class IAmShopModeAndClickInStore(private val effect: (StartPageEffect) -> Unit) : () -> Unit {

    override fun invoke(): Unit {
        effect(StartPageEffect.Analytic.IAmShopModePressed)
        effect(StartPageEffect.ClickInStoreButton)
    }
}
