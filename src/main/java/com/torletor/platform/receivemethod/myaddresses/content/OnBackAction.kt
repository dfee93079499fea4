/*
 * Back action that sends the Navigate.Back effect to the callback each time it is invoked.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect

internal class OnBackAction(private val onEffect: (MyAddressesEffect) -> Unit) : () -> Unit {
    override fun invoke() {
        onEffect(MyAddressesEffect.Navigate.Back)
    }
}
