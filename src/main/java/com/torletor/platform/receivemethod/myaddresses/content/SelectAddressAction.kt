/*
 * Action that selects the held address by sending SelectAddress with its id.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import com.torletor.platform.receivemethod.myaddresses.Address
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect

internal class SelectAddressAction(
    private val address: Address,
    private val onEffect: (MyAddressesEffect) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // The cast throws ClassCastException unless address is Address.Existing.
        val existingAddress = address as Address.Existing
        // Nothing is sent when the address is already checked, so invoking this on the current
        // selection emits no effect.
        if (!existingAddress.isChecked) {
            onEffect(
                MyAddressesEffect.SelectAddress(
                    addressId = existingAddress.id,
                ),
            )
        }
    }
}
