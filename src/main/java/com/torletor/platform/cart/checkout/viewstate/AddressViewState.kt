/*
 * Immutable address section state: optional address and information text, loading and action
 * flags, plus nested input state.
 */
package com.torletor.platform.cart.checkout.viewstate

import com.torletor.platform.receivemethod.editaddress.AddressInputViewState

data class AddressViewState(
    val address: String?,
    val isLoading: Boolean,
    val inputViewState: AddressInputViewState,
    val information: String?,
    val showAction: Boolean
)
