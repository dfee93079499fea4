/*
 * Stores the arguments of one AddressRow call in an object that is itself a composable lambda.
 * Invoking it draws the row with exactly the address, flags and callback given at construction.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.runtime.Composable
import com.torletor.platform.receivemethod.myaddresses.Address
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect

private class AddressRowContent(
    private val address: Address,
    private val isEnabled: Boolean,
    private val newAddressDesign: Boolean,
    private val onEffect: (MyAddressesEffect) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AddressRow(
            address = address,
            isEnabled = isEnabled,
            newAddressDesign = newAddressDesign,
            onEffect = onEffect,
        )
    }
}
