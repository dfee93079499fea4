/*
 * A no-argument action that sends the Navigate.Back effect to the held callback on each call.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect

private class BackNavigationAction(
    private val onEffect: (MyAddressesEffect) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEffect(MyAddressesEffect.Navigate.Back)
    }
}
