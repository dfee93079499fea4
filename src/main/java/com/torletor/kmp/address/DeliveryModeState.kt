/*
 * Keeps the delivery mode in a StateFlow seeded from storage at construction, and writes each
 * update back to storage so the two stay in step.
 */
package com.torletor.kmp.address

import com.torletor.kmp.address.api.platform.AddressStorage
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Текущий способ получения заказа, синхронизируемый с хранилищем. */
internal class DeliveryModeState(private val storage: AddressStorage) {
    val mode = MutableStateFlow<DeliveryModeData?>(DeliveryModeData(storage.deliveryType, storage.storeId))

    val flow: StateFlow<DeliveryModeData?> = mode.asStateFlow()

    /**
     * The flow is set before storage is written, so collectors can see the new mode before storage
     * holds it.
     */
    fun update(data: DeliveryModeData) {
        mode.value = data
        storage.deliveryType = data.type
        storage.storeId = data.storeId
    }
}
