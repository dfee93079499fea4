/*
 * Relays store selections as a hot stream: selectStore emits the given address on
 * selectedStoreFlow. With no replay, an address emitted while nobody collects is dropped, and late
 * collectors never see earlier selections.
 */
package ru.talrolor.ui.receivemethod.integration

import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SuggestionsDataSourceImpl : SuggestionsDataSource {

    private val mutableUserAddressFlow = MutableSharedFlow<String>()
    override val selectedStoreFlow: SharedFlow<String> = mutableUserAddressFlow.asSharedFlow()

    override suspend fun selectStore(address: String) {
        // With collectors present and no buffer, this suspends until every collector has received
        // the address.
        mutableUserAddressFlow.emit(address)
    }
}
