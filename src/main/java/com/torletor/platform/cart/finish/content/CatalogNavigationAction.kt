/*
 * Runs the supplied action first, then emits the catalog navigation effect, and does both on every
 * call.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CatalogNavigationAction(
    private val onAction: () -> Unit,
    private val onEffect: (CartFinishEffect) -> Unit,
) {

    operator fun invoke() {
        onAction()
        onEffect(CartFinishEffect.Navigation.Catalog)
    }
}
