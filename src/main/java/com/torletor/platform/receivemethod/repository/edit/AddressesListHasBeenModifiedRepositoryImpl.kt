/*
 * Broadcasts address-list edit events: modified() pushes the given type into a shared flow, and
 * modifiedFlow gives collectors a read-only view of it.
 */
package com.torletor.platform.receivemethod.repository.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class AddressesListHasBeenModifiedRepositoryImpl : AddressesListHasBeenModifiedRepository {

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and a
     * value emitted while nobody collects is lost.
     */
    private val mutableAddressModifiedFlow = MutableSharedFlow<AddressesListHasBeenModifiedRepository.Type>()
    override val modifiedFlow: Flow<AddressesListHasBeenModifiedRepository.Type> = mutableAddressModifiedFlow.asSharedFlow()

    override suspend fun modified(type: AddressesListHasBeenModifiedRepository.Type) {
        mutableAddressModifiedFlow.emit(type)
    }
}
