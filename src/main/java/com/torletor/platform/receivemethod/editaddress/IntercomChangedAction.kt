/*
 * Turns each intercom text change into an EditAddressEffect.SetIntercom carrying the new value and
 * sends it to the effect callback.
 */
package com.torletor.platform.receivemethod.editaddress

internal class IntercomChangedAction(
    private val onEffect: (EditAddressEffect) -> Unit
) : ((String)) -> Unit {
    override fun invoke(value: String) {
        onEffect(EditAddressEffect.SetIntercom(value))
    }
}
