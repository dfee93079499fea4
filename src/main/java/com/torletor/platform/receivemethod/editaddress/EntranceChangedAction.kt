/*
 * Turns each entrance text change into an EditAddressEffect.SetEntrance carrying the new value and
 * sends it to the effect callback.
 */
package com.torletor.platform.receivemethod.editaddress

internal class EntranceChangedAction(
    private val onEffect: (EditAddressEffect) -> Unit
) : ((String)) -> Unit {
    override fun invoke(value: String) {
        onEffect(EditAddressEffect.SetEntrance(value))
    }
}
