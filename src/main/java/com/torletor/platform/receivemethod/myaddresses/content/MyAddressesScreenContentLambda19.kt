/*
 * No-argument callback that sends the SetUserStoreStart effect to the captured handler each time
 * it is invoked.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.SetUserStoreStart

class MyAddressesScreenContentLambda19(
    private val onEvent: (MyAddressesEffect) -> Unit,
) : () -> Unit {
    override fun invoke() = onEvent(SetUserStoreStart)
}
