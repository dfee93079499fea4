/*
 * Sealed result whose only case holds the edited address, plus the orderId and source that
 * consumers use to match it.
 */
package com.torletor.platform.cart.editaddress

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments

sealed class EditAddressEditResult {
    data class AddressEdited(
        val address: UserAddress,
        val orderId: String?,
        val source: EditAddressCheckoutArguments.Source
    ) : EditAddressEditResult()
}
