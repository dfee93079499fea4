/*
 * Action that asks to navigate to the edit screen for the held address, passing that address's id.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import com.torletor.platform.receivemethod.myaddresses.Address
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect

internal class OpenEditAddressAction(
    private val address: Address,
    private val onEffect: (MyAddressesEffect) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEffect(
            MyAddressesEffect.Navigate.EditAddress(
                addressId = (address as Address.Existing).id,
            ),
        )
    }
}
