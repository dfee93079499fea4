/*
 * Exposes one optional selected UserAddress through two StateFlow properties, with a suspend
 * setter accepting null.
 */
package com.torletor.kmp.address.api.kmp

import com.torletor.kmp.receivemethod.data.UserAddress

import kotlinx.coroutines.flow.StateFlow

interface SelectedAddressDataSource {

    val selectedAddressesStateFlow: StateFlow<UserAddress?>

    suspend fun addressHadBeenSelected(addressEntity: UserAddress?)

    val selectedAddresses: StateFlow<UserAddress?>
}
