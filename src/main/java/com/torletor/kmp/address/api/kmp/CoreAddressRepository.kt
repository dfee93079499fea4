package com.torletor.kmp.address.api.kmp

import com.torletor.kmp.receivemethod.data.UserAddress

interface CoreAddressRepository {
    suspend fun searchUserAddress(): Result<StoreSearchResult>
    suspend fun modifyUserAddress(newAddressData: UserAddress): Result<StoreSearchResult>
    suspend fun setUserAddress(selectedAddressData: UserAddress, highLiquid: String): Result<StoreSearchResult>
    /**
     * logTag is supplied by the caller; a success may carry null rather than an empty list.
     */
    suspend fun getUserAddresses(logTag: String): Result<List<UserAddress>?>
}
