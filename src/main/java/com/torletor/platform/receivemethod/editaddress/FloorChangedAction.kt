/*
 * Converts each floor text change into an EditAddressEffect.SetFloor with the new value and emits
 * it.
 */
package com.torletor.platform.receivemethod.editaddress

internal class FloorChangedAction(
    private val onEffect: (EditAddressEffect) -> Unit
) : ((String)) -> Unit {
    override fun invoke(value: String) {
        onEffect(EditAddressEffect.SetFloor(value))
    }
}
