/*
 * Closes the delete-store dialog by sending a DialogState effect built from false and null.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect

private class HideDeleteStoreDialogAction(
    private val onEffect: (MyAddressesEffect) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEffect(MyAddressesEffect.DeleteStore.DialogState(false, null))
    }
}
