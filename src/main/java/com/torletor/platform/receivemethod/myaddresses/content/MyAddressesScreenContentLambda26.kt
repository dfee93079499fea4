/*
 * Callback that sends a DeleteStore.DialogState effect carrying true and the captured store's id.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.Store

class MyAddressesScreenContentLambda26(
    private val onEvent: (MyAddressesEffect) -> Unit,
    private val store: Store,
) : () -> Unit {
    override fun invoke() {
        // The store must be Store.Existing; any other Store subtype makes the cast throw
        // ClassCastException.
        onEvent.invoke(
            MyAddressesEffect.DeleteStore.DialogState(
                true,
                (store as Store.Existing).id,
            ),
        )
    }
}
