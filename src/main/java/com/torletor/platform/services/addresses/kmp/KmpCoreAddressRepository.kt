/*
 * Adapts the shared KMP address repository to the platform CoreAddressRepository interface. Each
 * call is forwarded to the shared repository, and its result is converted into a NetworkResult.
 * Setting an address also runs the AddressCopies side effects on success, with the delivery type
 * from the shared result passed on as the new mode.
 */
package com.torletor.platform.services.addresses.kmp

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.address.api.kmp.AddressResult
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.kmp.receivemethod.data.UserAddresses
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import com.torletor.kmp.address.api.kmp.CoreAddressRepository as SharedCoreAddressRepository

internal class KmpCoreAddressRepository(
    private val shared: SharedCoreAddressRepository,
    private val copies: AddressCopies,
) : CoreAddressRepository {

    override suspend fun getUserAddresses(
        addressCode: String
    ): NetworkResult<UserAddresses, BaseNetworkError> {
        return shared.getUserAddresses(addressCode).toNetworkResult()
    }

    override suspend fun modifyUserAddress(
        userAddress: UserAddress
    ): NetworkResult<Any, BaseNetworkError> {
        return shared.modifyUserAddress(userAddress).toNetworkResult()
    }

    override suspend fun searchUserAddress(
        health: HealthInfo?
    ): NetworkResult<List<UserAddress>, BaseNetworkError> {
        return shared.searchUserAddress().toNetworkResult()
    }

    // Runs the post-selection side effects only when the address was set successfully
    override suspend fun setUserAddress(
        userAddress: UserAddress,
        contextCode: String,
    ): NetworkResult<Unit, BaseNetworkError> {
        val result = shared.setUserAddress(userAddress, contextCode)
        if (result is AddressResult.Success) {
            // With a pickup contextCode, this records only the address and skips the mode steps.
            copies.afterAddressSelected(
                address = userAddress,
                contextCode = contextCode,
                newMode = result.value,
            )
        }
        // The caller gets the result only after the suspended side effects have finished.
        return result.toUnitNetworkResult()
    }
}
