/*
 * Callback that sends SelectStore with the captured store's id.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.Store

class MyAddressesScreenContentLambda27(
    private val onEvent: (MyAddressesEffect) -> Unit,
    private val store: Store,
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException unless store is Store.Existing.
        onEvent.invoke(MyAddressesEffect.SelectStore((store as Store.Existing).id))
    }
}
