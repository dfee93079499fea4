/*
 * Runs onSave first, then emits EditAddressEffect.Save.Request, so effect handlers see the request
 * only after the save callback returns.
 */
package com.torletor.platform.receivemethod.editaddress

internal class SaveRequestAction(
    private val onSave: () -> Unit,
    private val onEffect: (EditAddressEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSave()
        onEffect(EditAddressEffect.Save.Request)
    }
}
