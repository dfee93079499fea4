/*
 * Wraps the visibility flag in a ChangeTabBarElevationVisibility effect and sends it through
 * onEffect unchanged.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class TabBarElevationLambda(
    private val onEffect: (CartFinishEffect) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        onEffect(
            CartFinishEffect.ChangeTabBarElevationVisibility(
                visible
            )
        )
    }
}
