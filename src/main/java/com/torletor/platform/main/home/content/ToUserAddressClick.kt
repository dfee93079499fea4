/*
 * Sends the ToUserAddress navigation effect each time it is invoked, exactly as
 * ToUserAddressAction does.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.NavigationEffect

class ToUserAddressClick(
    private val onEffect: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(NavigationEffect.ReceiveMethods.ToUserAddress)
    }
}
