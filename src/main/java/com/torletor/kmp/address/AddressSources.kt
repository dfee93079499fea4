/*
 * Creates the address data holders once, so the same DeliveryModeState instance serves fulfillment
 * here and whoever reads deliveryModeState.
 */
package com.torletor.kmp.address

import com.torletor.kmp.address.api.platform.AddressStorage
import com.torletor.kmp.address.data.SelectedAddressDataSourceImpl
import com.torletor.kmp.address.data.SelectedAddressesDataSourceImpl

/** Хранилище, выбранный адрес/адреса и store-side состояние адреса. */
internal class AddressSources(val storage: AddressStorage) {
    /**
     * Declared before fulfillment because initializers run in order, and fulfillment needs it.
     */
    val deliveryModeState: DeliveryModeState = DeliveryModeState(storage)
    val selectedAddressDataSource: SelectedAddressDataSourceImpl = SelectedAddressDataSourceImpl()
    val selectedAddressesDataSource: SelectedAddressesDataSourceImpl = SelectedAddressesDataSourceImpl()
    val fulfillment: AddressFulfillmentImpl = AddressFulfillmentImpl(deliveryModeState, storage)
}
