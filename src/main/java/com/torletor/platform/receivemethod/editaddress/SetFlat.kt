/*
 * Wraps each entered flat value in EditAddressEffect.SetFlat and sends it to onEffect.
 */
package com.torletor.platform.receivemethod.editaddress

class SetFlat(
    private val onEffect: (EditAddressEffect) -> Unit,
) : (String) -> Unit {

    override fun invoke(value: String) {

        onEffect(EditAddressEffect.SetFlat(value))
    }
}
