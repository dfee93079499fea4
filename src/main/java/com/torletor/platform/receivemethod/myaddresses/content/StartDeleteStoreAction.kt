/*
 * Action that sends the DeleteStore.Start effect to the held callback each time it is invoked.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect

internal class StartDeleteStoreAction(
    private val onEffect: (MyAddressesEffect) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEffect(MyAddressesEffect.DeleteStore.Start)
    }
}
