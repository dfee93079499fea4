/*
 * Emits EditAddressEffect.FlatFocused through the captured onEffect each time it is invoked.
 */
package com.torletor.platform.receivemethod.editaddress

class FlatFocused(
    private val onEffect: (EditAddressEffect) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEffect(EditAddressEffect.FlatFocused)
    }
}
