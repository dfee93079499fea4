/*
 * Zero-argument callback that sends a single effect through onEvent. With classId 0 it sends
 * Navigation.Back, which the zoo club app bar uses as its back action. With any other id it sends
 * SwitchPrivateHouseStatus.
 */
package com.lansatec.clubs.zooclub

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

// Shared by two call sites; classId selects which body runs.
class ZooClubScreenContentLambda8(val classId: Int, val onEvent: (Any?) -> Any?) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                onEvent.invoke(ZooClubEffect.Navigation.Back)
            }
            else -> {
                onEvent.invoke(CheckoutEffect.ChangeAddressInfo.SwitchPrivateHouseStatus)
            }
        }
    }
}
