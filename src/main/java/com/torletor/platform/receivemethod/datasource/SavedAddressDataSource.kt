/*
 * Reads and replaces the saved UserAddress list. setAddress takes an optional id that defaults to
 * null when omitted.
 */
package com.torletor.platform.receivemethod.datasource

import com.torletor.kmp.receivemethod.data.UserAddress

interface SavedAddressDataSource {
    fun getAddresses(): List<UserAddress>
    fun saveAddresses(addresses: List<UserAddress>)
    fun setAddress(addressId: Long? = null)
    fun actualizeAddressStore()
    fun updateSavedAddressInfo()
}
