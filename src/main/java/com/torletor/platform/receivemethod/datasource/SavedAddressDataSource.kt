package com.torletor.platform.receivemethod.datasource

interface SavedAddressDataSource {
    val addresses: List<*>
    fun saveAddresses(addresses: List<*>)
    /**
     * When called with no argument, addressId defaults to null.
     */
    fun setAddress(addressId: Long? = null)
    fun actualizeAddressStore()
    fun updateSavedAddressInfo()
}
