/*
 * Keeps the selected address in one MutableStateFlow starting at null; addressHadBeenSelected
 * overwrites it, and both read properties view that flow.
 */
package com.torletor.kmp.address.data

import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.receivemethod.data.UserAddress

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectedAddressDataSourceImpl() : SelectedAddressDataSource {
    private val selectedAddressFlow = MutableStateFlow<UserAddress?>(null)

    override suspend fun addressHadBeenSelected(addressEntity: UserAddress?) {
        selectedAddressFlow.value = addressEntity
    }

    override val selectedAddresses: StateFlow<UserAddress?>
        get() = selectedAddressFlow.asStateFlow()

    /**
     * Each get wraps the same flow anew, so both properties emit identical values; compare values,
     * not instances.
     */
    override val selectedAddressesStateFlow: StateFlow<UserAddress?>
        get() = selectedAddressFlow.asStateFlow()
}
