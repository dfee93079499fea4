/*
 * Sends EditAddressEffect.SwitchPrivateHouseStatus to the captured onEffect on each invocation,
 * carrying no value.
 */
package com.torletor.platform.receivemethod.editaddress

class SwitchPrivateHouseStatus(
    private val onEffect: (EditAddressEffect) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEffect(EditAddressEffect.SwitchPrivateHouseStatus)
    }
}
