package com.torletor.platform.orderstatus

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.resolveCartBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.entity.order.DeliveryIntervalType
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.order.Loyalty
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderItem
import com.torletor.platform.cart.entity.order.OrderLookup
import com.torletor.platform.cart.entity.order.OrderStatus
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.order.PrepayChangeOpportunity
import com.torletor.platform.entity.cart.OrderState
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusModel
import com.torletor.platform.orderstatus.mvi.OrderStatusRedesignVariant
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.middleware.LoadOrderMiddleware
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal.TEN
import java.math.BigDecimal.ZERO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class OrderStatusLoadTest {

    private val state = OrderState(OrderStateCode.ASSEMBLE_COMPLETE_PICKUP, "assemble_complete_pickup", "Ready", "Pick it up", null, titleRaw = "Ready to collect")
    private val order = Order(
        null, ZERO, true, "2026-12-15 10:00:00", 1, "0001", "Main st. 1", "", null, null, null, null, null, null, "", "", ZERO, ZERO,
        DeliveryIntervalType.PICKUP, null, null, null, "", ZERO, null, null, TEN, 1,
        listOf(OrderItem("g1", "Milk", null, TEN, null, null, null, "", TEN, null, null, null, false, false)),
        "", "42", "", "", 0, "", emptyList(), emptyList(), PrepayChangeOpportunity(true, null, true, null), "Call me", null, "1", null,
        "", "", "", TEN, "", TEN, null, null, false, false, Loyalty(ZERO, ZERO, "0"), null, state,
        OrderStatus(OrderStatusCode.READY_FOR_PICKUP, "Ready"), null, null, null, null, false, false, null, null, null, null, null, false,
        "pickup", null, null, null, null, false, false, false, false, false, LeaveOrderAtDoorDisabledReason.None,
    )
    private val lookups = mutableListOf<String>()
    private val logged = mutableListOf<Any?>()
    private val logger = object : LentaLogger {
        override fun logError(throwable: Throwable, screen: Screens?, type: ErrorType?, tag: String?, owningTeam: ErrorOwningTeam, message: String?, isSentryErrors: Boolean, isHttpError: Boolean) {
            logged += throwable
        }

        override fun logError(responseError: BaseNetworkError?, responseScreen: Screens?, responseType: ErrorType?, responseTag: String?, owningTeam: ErrorOwningTeam, throwable: Throwable?) {
            logged += responseError
        }

        override fun logWarning(tag: String, message: String, t: Throwable?) = Unit
        override fun logDebug(tag: String, message: String) = Unit
        override fun logWafError(message: String) = Unit
    }
    private val dispatchers = object : AppDispatchers {
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val main get() = Dispatchers.Main
    }
    private val brand = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BrandConfigProvider::class.java)) { _, m, _ ->
        check(m.name == "cart") { "unexpected ${m.name}" }
        resolveCartBrandConfig(ApplicationType.LENTA)
    } as BrandConfigProvider
    private val seen = mutableListOf<OrderStatusEffect>()
    private val models = mutableListOf<OrderStatusModel>()

    private fun open(answer: NetworkResult<OrderLookup, BaseNetworkError>, showQr: Boolean = false): OrderStatusState {
        val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, m, a ->
            check(m.name == "orderLookup") { "unexpected ${m.name}" }
            lookups += a[0] as String
            answer
        } as OrderRepository
        val arguments = OrderStatusArguments(orderId = "42")
        val load = LoadOrderMiddleware(
            orders, logger, arguments, stub(), stub(), stub(), dispatchers, stub(false), stub(false), stub(false), stub(), stub(false),
            Router(CommandBuffer(CompositeNavigator(emptySet()), logger, { it() })), stub(false), stub(false), brand, stub(), stub(false), stub(false),
        )
        val recorder: (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> =
            { effects, _ -> effects.onEach { seen += it }.filter { false } }
        val model = OrderStatusModel(
            setOf(load, recorder), dispatchers, logger, arguments, showQr, false, false, false, false,
            stub(false), stub(false), OrderStatusRedesignVariant.CONTROL,
        )
        models += model
        return model.stateFlow.value
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancel() }
        Dispatchers.resetMain()
    }

    @Test
    fun openingTheScreenLoadsTheOrderAndReportsItsServerStatus() {
        val shown = open(NetworkResult.Success(OrderLookup(listOf(order), null), null))

        assertEquals(listOf("42"), lookups)
        assertEquals(order, shown.order)
        assertEquals(OrderStatusState.TypeOrder.PICKUP, shown.typeOrder)
        assertEquals(false, shown.isLoadingOrder)
        assertEquals("Call me", shown.commentState.buyerNote)
        val view = seen.filterIsInstance<OrderStatusEffect.OrderStatusAnalytics.ViewOrderStatus>().single()
        assertEquals(listOf("42", "ASSEMBLE_COMPLETE_PICKUP", "Ready to collect"), listOf(view.orderId, view.orderStateCode, view.orderStatusMessage))
        assertTrue(seen.none { it is OrderStatusEffect.LoadQrCode })
    }

    @Test
    fun withTheQrToggleOnAnAssembledOrderAsksForItsQrCode() {
        open(NetworkResult.Success(OrderLookup(listOf(order), null), null), showQr = true)

        assertTrue(seen.any { it is OrderStatusEffect.LoadQrCode })
    }

    @Test
    fun aFailedLookupIsLoggedAndKeptForRetryWithoutAnOrder() {
        val shown = open(NetworkResult.Error(InternetError.CONNECTION_ERROR, null, null))

        assertEquals(listOf<Any?>(InternetError.CONNECTION_ERROR), logged)
        assertEquals(OrderStatusState.FailedEffectError(OrderStatusEffect.LoadOrder.Start(), InternetError.CONNECTION_ERROR), shown.failedEffectError)
        assertEquals(null, shown.order)
        assertEquals(false, shown.isLoadingOrder)
    }
}
