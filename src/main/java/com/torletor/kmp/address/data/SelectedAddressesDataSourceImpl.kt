/*
 * Keeps the session's address list in one MutableStateFlow that starts empty: setUserAddress
 * inserts or replaces an address and marks it as the only selected one, deleteUserAddress drops it
 * by id, and updateUserAddress overwrites everything. Both edits retry through compareAndSet, so a
 * concurrent change is not lost.
 */
package com.torletor.kmp.address.data

import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.kmp.receivemethod.data.UserAddress

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectedAddressesDataSourceImpl() : SelectedAddressesDataSource {
    private val addresses = MutableStateFlow<List<UserAddress>?>(emptyList())

    /**
     * Добавление адреса пользователя в сессию
     */
    override suspend fun setUserAddress(address: UserAddress) {

        var new: List<UserAddress> = emptyList()
        var old: List<UserAddress>

        do {
            // Never null: the flow starts empty and updateUserAddress only stores non-null lists.
            old = addresses.value!!
            if (old.isEmpty()) {
                new = listOf(address.copy(selected = true))
            } else {
                // Keeps the replaced entry's position: with [A, B, C] and C's id, index 2 holds
                // the new copy; an unknown id goes to the front.
                var selectedIndex = old.indexOfFirst { it.id == address.id }
                selectedIndex = if (selectedIndex != -1) selectedIndex else 0

                val addresses = old.map { if (it.selected == true) it.copy(selected = false) else it }
                    .filter { it.id != address.id }
                    .toMutableList()
                    .apply { add(selectedIndex, address.copy(selected = true)) }
                new = addresses

            }

        } while (!addresses.compareAndSet(old, new))

    }

    override suspend fun updateUserAddress(list: List<UserAddress>) {
        addresses.value = list
    }

    override suspend fun deleteUserAddress(id: Long) {
        var newList: List<UserAddress>
        var oldList: List<UserAddress>

        do {
            oldList = addresses.value!!
            // Entries with a null id always survive.
            newList = oldList.filter { it.id == null || it.id != id }
        } while (!addresses.compareAndSet(oldList, newList))

    }

    /**
     * Получение успешно добавленных адресов пользователя
     */
    override val userAddressResponse: StateFlow<List<UserAddress>?> = addresses.asStateFlow()

}
