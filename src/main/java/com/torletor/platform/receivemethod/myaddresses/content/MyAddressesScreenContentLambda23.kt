/*
 * Sends MyAddressesEffect.Navigate.ChooseAddressOnMap to the captured handler when invoked, the
 * same effect MyAddressesScreenContentLambda21 sends.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect

class MyAddressesScreenContentLambda23(
    private val onEvent: (MyAddressesEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(MyAddressesEffect.Navigate.ChooseAddressOnMap)
    }
}
