/*
 * Declares suspend address operations, each wrapped in AddressResult; getUserAddresses alone takes
 * a nullable logTag and returns a UserAddresses value instead of a list.
 */
package com.torletor.kmp.address.api.kmp

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.kmp.receivemethod.data.UserAddresses

interface CoreAddressRepository {
    suspend fun searchUserAddress(): AddressResult<List<UserAddress>>
    suspend fun modifyUserAddress(newAddressData: UserAddress): AddressResult<Unit>
    suspend fun setUserAddress(selectedAddressData: UserAddress, highLiquid: String?): AddressResult<DeliveryType?>
    suspend fun getUserAddresses(logTag: String?): AddressResult<UserAddresses>
}
