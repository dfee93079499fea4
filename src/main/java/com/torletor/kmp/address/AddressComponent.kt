/*
 * Wires the address feature by hand. One GatewayClient over the given transport feeds the gateway
 * APIs, which are shared between three repositories, and AddressServiceImpl is built on top of all
 * three. The init order matters because coreAddressRepository takes pickupMethodsRepository and
 * the service takes every repository. Brand availability, time zone and the optimization toggle
 * are passed as lambdas, so their values are read each time they are invoked, not fixed at
 * construction.
 */
package com.torletor.kmp.address

import com.torletor.kmp.address.data.CoreAddressRepositoryImpl
import com.torletor.kmp.address.data.PickupMethodsRepositoryImpl
import com.torletor.kmp.address.data.ReceiveMethodRepositoryImpl
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.brand.api.kmp.BrandFeature
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.DeliveryApi
import com.torletor.kmp.gateway.v1.RegionApi
import com.torletor.kmp.gateway.v1.StoresApi
import com.torletor.kmp.gateway.v1.UsersAddressesApi
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json

/**
 * Shared by every instance; ignoring unknown keys and lenient parsing let gateway responses with
 * extra fields or loosely formatted JSON still decode.
 */
private val GATEWAY_JSON: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

internal class AddressComponent(
    transport: GatewayTransport,
    toggle: Toggle,
    logger: LentaLogger,
    sources: AddressSources,
    brand: Brand,
) {
    val pickupMethodsRepository: PickupMethodsRepositoryImpl
    val coreAddressRepository: CoreAddressRepositoryImpl
    val receiveMethodRepository: ReceiveMethodRepositoryImpl
    val service: AddressServiceImpl

    init {
        // usersAddressesApi, deliveryApi and storesApi are each handed to more than one
        // repository, so all of them share this single client.
        val client = GatewayClient(transport, GATEWAY_JSON)
        val usersAddressesApi = UsersAddressesApi(client)
        val deliveryApi = DeliveryApi(client)
        val storesApi = StoresApi(client)
        pickupMethodsRepository = PickupMethodsRepositoryImpl(
            storesApi = storesApi,
            deliveryApi = deliveryApi,
            regionApi = RegionApi(client),
            isPickupEnabled = { brand.isAvailable(BrandFeature.ReceiveMethod.PICKUP) },
            timeZone = { TimeZone.currentSystemDefault() },
        )
        coreAddressRepository = CoreAddressRepositoryImpl(
            usersAddressesApi = usersAddressesApi,
            pickupMethodsRepository = pickupMethodsRepository,
            selectedAddressDataSource = sources.selectedAddressDataSource,
            selectedAddressesDataSource = sources.selectedAddressesDataSource,
        )
        receiveMethodRepository = ReceiveMethodRepositoryImpl(
            usersAddressesApi = usersAddressesApi,
            deliveryApi = deliveryApi,
            storesApi = storesApi,
            storage = sources.storage,
        )
        service = AddressServiceImpl(
            coreAddressRepository = coreAddressRepository,
            receiveMethodRepository = receiveMethodRepository,
            pickupMethodsRepository = pickupMethodsRepository,
            isOptimizationEnabled = { toggle.get(AddressToggles.serviceOptimization) },
            logger = logger,
            state = sources.deliveryModeState,
        )
    }
}
