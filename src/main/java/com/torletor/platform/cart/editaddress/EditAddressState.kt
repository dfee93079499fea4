/*
 * States the repository holds: idle, a close request, and two save failures. SaveBaseError
 * defaults isInappropriateException to false because its setter passes no value for it.
 */
package com.torletor.platform.cart.editaddress

import com.lansatec.core.error.errors.BaseNetworkError

sealed class EditAddressState {
    data object Idle : EditAddressState()
    data object CloseRequested : EditAddressState()

    data class SaveError(
        val throwable: Throwable,
        val isInappropriateException: Boolean,
    ) : EditAddressState()

    data class SaveBaseError(
        val error: BaseNetworkError,
        val isInappropriateException: Boolean = false
    ) : EditAddressState()
}
