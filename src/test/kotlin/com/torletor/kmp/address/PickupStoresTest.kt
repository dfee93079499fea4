package com.torletor.kmp.address

import com.torletor.kmp.address.api.platform.AddressStorage
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.address.api.kmp.AddressResult
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.testing.stub
import java.util.TreeMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PickupStoresTest {

    private val paths = mutableListOf<String>()
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            paths += request.path
            return NetworkResult.Answered(NetworkResponse(200, TreeMap(), STORES.encodeToByteArray()))
        }
    }
    private val optimised = object : Toggle {
        override val experimentsHeader = MutableStateFlow<String?>(null)
        override fun rawValue(key: String) = if (key == "addresses_service_optimization") "true" else null
    }

    private val storage = object : AddressStorage {
        override var storeId: Int? = null
        override var deliveryType = DeliveryType.pickup
        override var marketType: String? = null
        override var selectedZone: String? = null
    }

    @Test
    fun pickupStoresAreSearchedOnceThenServedFromTheCacheUntilCleared() = runBlocking {
        val service = AddressComponent(transport, optimised, stub<LentaLogger>(), AddressSources(storage), stub<Brand>(true)).service

        val stores = service.searchAllStores(null) as AddressResult.Success
        assertEquals(listOf("Market on Main"), stores.value.map { it.title })
        assertEquals(listOf("Market on Main"), service.cachedAllStores.value.map { it.title })
        service.searchAllStores(null)
        assertEquals(listOf("/stores/pickup/search"), paths)

        service.clearCachedData()
        service.searchAllStores(null)
        assertEquals(2, paths.size)
    }

    private companion object {
        const val STORES = """{"items":[{"id":7,"alias":"main","title":"Market on Main","marketType":"HM","storeType":"hyper",
            "localTimeZone":"Europe/Moscow","localTimeZoneOffset":"+03:00","storeWorkingHours":{"open":"08:00","close":"23:00"},
            "pickupWindowHours":{"open":"09:00","close":"22:00"},"regionId":1,"addressShort":"Main 1","addressFull":"Main street 1",
            "coordinates":{"longitude":37.6,"latitude":55.7},"features":[]}]}"""
    }
}
