/*
 * Declares the closed set of effects the edit-address store accepts: input changes, save and
 * delete requests with their outcomes, auth status, private-house toggling, flat focus and
 * analytics.
 */
package com.torletor.platform.receivemethod.editaddress

import com.lansatec.core.error.errors.BaseNetworkError

sealed class EditAddressEffect {
    data class AuthStatusChanged(val isAuthorized: Boolean) : EditAddressEffect()
    sealed class Save : EditAddressEffect() {
        object Request : Save()
        data class AddAddressRequestHasBeenSent(val savedAddressesId: Long) : Save()
        /**
         * Carries only whether the flat field was at fault, with no other error detail.
         */
        data class Error(val hasFlatInputError: Boolean) : Save()
    }

    sealed class Delete : EditAddressEffect() {
        data object Start: Delete()
        object DeleteUnavailable: Delete()
        /**
         * The error is nullable, so a delete failure can arrive without a cause.
         */
        data class Error(val error: BaseNetworkError?) : Delete()
    }

    data class SetIntercom(val intercom: String) : EditAddressEffect()
    data class SetFlat(val flat: String) : EditAddressEffect()
    data class SetFloor(val floor: String) : EditAddressEffect()
    data class SetEntrance(val entrance: String) : EditAddressEffect()
    sealed class Comment : EditAddressEffect() {
        data class Changed(val comment: String) : Comment()
    }
    object SwitchPrivateHouseStatus : EditAddressEffect()
    sealed class Analytics : EditAddressEffect() {
        data class AddressDetailsShown(val source: AddressDetailsShownSource) : Analytics()
    }

    object FlatFocused: EditAddressEffect()
}
