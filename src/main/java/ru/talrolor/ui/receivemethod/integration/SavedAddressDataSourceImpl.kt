package ru.talrolor.ui.receivemethod.integration

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource

class SavedAddressDataSourceImpl : SavedAddressDataSource {
    /**
     * lateinit: calling getAddresses or setAddress before saveAddresses throws
     * UninitializedPropertyAccessException.
     */
    lateinit var savedAddresses: List<UserAddress>

    override fun getAddresses(): List<UserAddress> {
        return savedAddresses
    }

    override fun saveAddresses(addresses: List<UserAddress>) {
        savedAddresses = addresses
    }

    override fun setAddress(id: Long?) {
        // A null id leaves the list untouched. Otherwise only the matching id stays selected. With
        // ids [1, 2], setAddress(2) gives 1=false, 2=true, and an unknown id deselects all.
        savedAddresses = id?.let {
            savedAddresses.map { it.copy(selected = it.id == id) }

        } ?: savedAddresses
    }

    override fun actualizeAddressStore() {
        // Addresses are only kept in memory, nothing to refresh.
    }

    override fun updateSavedAddressInfo() {
        // Addresses are only kept in memory, nothing to update.
    }
}
