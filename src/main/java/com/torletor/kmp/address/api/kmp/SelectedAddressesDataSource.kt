/*
 * Declares a list of user addresses to add, replace wholesale or delete by id, observed through a
 * nullable StateFlow.
 */
package com.torletor.kmp.address.api.kmp

import com.torletor.kmp.receivemethod.data.UserAddress

import kotlinx.coroutines.flow.StateFlow

interface SelectedAddressesDataSource {

    suspend fun setUserAddress(address: UserAddress)

    suspend fun updateUserAddress(address: List<UserAddress>)

    suspend fun deleteUserAddress(addressId: Long)

    val userAddressResponse: StateFlow<List<UserAddress>?>
}
