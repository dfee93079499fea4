/*
 * Contract for one shared holder of the edit-address screen's state and of a single pending
 * address-edited event. Producers set the state or post an edit; observers watch the signal
 * counter and then claim the edit.
 */
package com.torletor.platform.cart.editaddress

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import kotlinx.coroutines.flow.StateFlow

interface EditAddressEditRepository {
    val editState: StateFlow<EditAddressState>
    val addressEditedSignal: StateFlow<Long>

    fun reset()
    fun requestCloseScreen()
    fun setSaveError(isInappropriateException: Boolean, throwable: Throwable)
    fun setSaveBaseError(error: BaseNetworkError)

    fun setAddressEdited(
        address: UserAddress,
        orderId: String?,
        source: EditAddressCheckoutArguments.Source
    )

    /**
     * Returns the pending edit only when both source and orderId match, and removes it so it is
     * delivered once.
     */
    fun consumeAddressEditedFor(
        source: EditAddressCheckoutArguments.Source,
        orderId: String?
    ): EditAddressEditResult.AddressEdited?
}
