package com.torletor.platform.receivemethod.map

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.address.AddressComponent
import com.torletor.kmp.address.AddressSources
import com.torletor.kmp.address.api.platform.AddressStorage
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.application.type.runtime.BuildConfigType
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.middleware.ConfirmUserAddressMiddleware
import com.torletor.platform.receivemethod.map.reducer.SelectOnMapReducer
import com.torletor.platform.services.addresses.kmp.AddressCopies
import com.torletor.platform.services.addresses.kmp.KmpAddressesService
import com.torletor.platform.services.addresses.kmp.KmpReceiveMethodRepository
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpModeShopV2Values
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ConfirmDeliveryAddressTest {

    private val paths = mutableListOf<String>()
    private val analytics = mutableListOf<String>()
    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val storage = object : AddressStorage {
        override var storeId: Int? = null
        override var deliveryType = DeliveryType.pickup
        override var marketType: String? = null
        override var selectedZone: String? = null
    }
    private val toggle = object : Toggle {
        override val experimentsHeader = MutableStateFlow<String?>(null)
        override fun rawValue(key: String): String? = null
    }
    private val address = UserAddress(townTitle = "Moscow", streetTitle = "Tverskaya", houseNumber = "7", latLng = LatLng(55.76, 37.61))

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun confirm(canDelivery: Boolean): List<SelectOnMapEffect> = runBlocking {
        val transport = object : GatewayTransport {
            override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
            override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
                paths += request.path
                val body = when (request.path) {
                    "/users/address/check" -> """{"zones":[],"canDelivery":$canDelivery}"""
                    "/users/address" -> """{"Id":"501"}"""
                    "/users/address/set" -> """{"UserAddressList":[],"TotalCount":0,"TimezoneOffset":"+03:00"}"""
                    else -> """{"type":"delivery","addressId":501}"""
                }
                return NetworkResult.Answered(NetworkResponse(200, TreeMap(), body.encodeToByteArray()))
            }
        }
        val component = AddressComponent(transport, toggle, stub<com.torletor.kmp.log.LentaLogger>(), AddressSources(storage), stub<Brand>(true))
        val toggles = proxy<TogglesRepository> { name, _ -> if (name == "expModeShopV2") ExpModeShopV2Values.DEFAULT else null }
        val middleware = ConfirmUserAddressMiddleware(
            AppDispatchersImpl(), KmpReceiveMethodRepository(component.receiveMethodRepository),
            proxy<ReceiveMethodAnalytics> { name, args -> analytics += "$name(${args?.joinToString()})"; null },
            stub(), SelectOnMapShownSource.CHECKOUT, stub(), Router(buffer), stub(), null, stub(), stub(), toggles,
            KmpAddressesService(component.service, AddressCopies(stub(), stub(), toggles)), stub(),
            proxy<BrandConfigProvider> { name, _ -> if (name == "getBuildConfigType") BuildConfigType.LO else null },
        )
        val state = SelectOnMapReducer.initialState(StoresMapArguments(), SelectOnMapShownSource.CHECKOUT, true, true, false)
            .copy(addressState = AddressState.Success(address), lastCameraTarget = CameraTarget(address.latLng!!, 16f), isAuthorized = true)
        middleware(flowOf(SelectOnMapEffect.ConfirmAddress.Start), flowOf(state)).toList()
    }

    @Test
    fun anAddressInsideTheZoneIsSavedSelectedAndLeadsBackToCheckout() {
        val effects = confirm(canDelivery = true)

        assertEquals(listOf("/users/address/check", "/users/address", "/users/address/set", "/delivery/mode"), paths)
        assertTrue((effects[0] as SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Success).canDeliver)
        assertEquals(listOf(SelectOnMapEffect.ConfirmAddress.AddRequestHasBeenSent(501), SelectOnMapEffect.ConfirmAddress.Success), effects.drop(1))
        assertEquals(listOf("confirmAddressSuccess(Moscow, Tverskaya, true, 7, checkout)"), analytics)
        assertEquals(listOf(ReceiveMethodCommand.BackToCheckout), buffer.pendingCommands.toList())
    }

    @Test
    fun anAddressOutsideTheZoneIsRefusedWithoutSavingIt() {
        val effects = confirm(canDelivery = false)

        assertEquals(listOf("/users/address/check"), paths)
        assertEquals(false, (effects[0] as SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Success).canDeliver)
        assertTrue(effects[1] is SelectOnMapEffect.ConfirmAddress.Error)
        assertEquals(2, effects.size)
        assertEquals(listOf("outsideTheArea(Moscow, Tverskaya, 7)"), analytics)
        assertTrue(buffer.pendingCommands.isEmpty())
    }
}
