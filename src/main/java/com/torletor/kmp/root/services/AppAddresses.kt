/*
 * Declares the address services the root hands out, typed as concrete implementation classes, with
 * delivery mode as a star-projected StateFlow.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.address.AddressFulfillmentImpl
import com.torletor.kmp.address.AddressServiceImpl
import com.torletor.kmp.address.data.CoreAddressRepositoryImpl
import com.torletor.kmp.address.data.PickupMethodsRepositoryImpl
import com.torletor.kmp.address.data.ReceiveMethodRepositoryImpl
import com.torletor.kmp.address.data.SelectedAddressDataSourceImpl
import com.torletor.kmp.address.data.SelectedAddressesDataSourceImpl
import kotlinx.coroutines.flow.StateFlow

/**
 * Сервисы адресного модуля, доступные корню.
 */
interface AppAddresses {
    val coreAddressRepository: CoreAddressRepositoryImpl
    val selectedAddressDataSource: SelectedAddressDataSourceImpl
    val selectedAddressesDataSource: SelectedAddressesDataSourceImpl
    /**
     * With the star projection, readers get values only as Any?.
     */
    val deliveryMode: StateFlow<*>
    val fulfillment: AddressFulfillmentImpl
    val pickupMethodsRepository: PickupMethodsRepositoryImpl
    val service: AddressServiceImpl
    val receiveMethodRepository: ReceiveMethodRepositoryImpl
}
