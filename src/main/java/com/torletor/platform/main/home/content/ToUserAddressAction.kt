/*
 * A no-argument action that emits NavigationEffect.ReceiveMethods.ToUserAddress through the effect
 * callback on every invocation.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.NavigationEffect

class ToUserAddressAction(
    private val onEffect: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(NavigationEffect.ReceiveMethods.ToUserAddress)
    }
}
