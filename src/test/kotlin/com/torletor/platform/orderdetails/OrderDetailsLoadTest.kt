package com.torletor.platform.orderdetails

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
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.entity.order.OrderList
import com.torletor.platform.cart.entity.order.OrderLookup
import com.torletor.platform.cart.entity.order.PurchaseDetails
import com.torletor.platform.cart.entity.order.StoreType
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadOrderLookup
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadTipsLayoutIds
import com.torletor.platform.orderdetails.mvi.OrderDetailsModel
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderdetails.mvi.middleware.LoadOrderMiddleware
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class OrderDetailsLoadTest {

    private val lookups = mutableListOf<String>()
    private val history = object : OrderHistoryRepository {
        override suspend fun searchOrders(page: Int, healthInfo: HealthInfo, tab: String) = error("unexpected")
        override suspend fun lookupOrder(orderNumber: String, isNeedRefreshFullData: Boolean, withItemsAsAlcohol: Boolean, orderReturn: OrderReturn, healthInfo: HealthInfo) =
            NetworkResult.Error<OrderLookup, BaseNetworkError>(InternetError.CONNECTION_ERROR, null, null).also { lookups += orderNumber }
    }
    private val purchase = PurchaseDetails.PurchaseDetailsWithItems(
        "Store", "Main st. 1", null, null, BigDecimal.ZERO, 1, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.TEN,
        OrderList.OrderListItem.Loyalty(BigDecimal.ZERO, BigDecimal.ZERO), OrderList.OrderListItem.Stamps(0, 0), StoreType.HYPERMARKET, "",
        BigDecimal.TEN, BigDecimal.ZERO, BigDecimal.ZERO,
        arrayListOf(PurchaseDetails.PurchaseDetailsWithItems.PurchaseItem("g1", "Milk", "", BigDecimal.TEN, BigDecimal.ONE, BigDecimal.ZERO, null, BigDecimal.ZERO, false)),
    )
    private val detailsAsked = mutableListOf<String>()
    private val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, m, a ->
        check(m.name == "purchaseDetails") { "unexpected ${m.name}" }
        detailsAsked += a[0] as String
        NetworkResult.Success<PurchaseDetails, BaseNetworkError>(PurchaseDetails(listOf(purchase)), null)
    } as OrderRepository
    private val rateSections = mutableListOf<List<Any?>>()
    private val rates = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RateRepository::class.java)) { _, m, a ->
        check(m.name == "getOrderForRateWithResult") { "unexpected ${m.name}" }
        rateSections += listOf(a[0], a[1])
        NetworkResult.Success<List<Any>, BaseNetworkError>(emptyList(), null)
    } as RateRepository
    private val willBeSoon = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WillBeSoonRepository::class.java)) { _, _, _ -> false } as WillBeSoonRepository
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
    private val seen = mutableListOf<OrderDetailsEffect>()
    private val models = mutableListOf<OrderDetailsModel>()

    private fun open(arguments: OrderDetailsArguments): OrderDetailsState {
        val load = LoadOrderMiddleware(arguments, logger, history, orders, stub(), willBeSoon, rates, stub())
        val recorder: (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> =
            { effects, _ -> effects.onEach { seen += it }.filter { false } }
        val model = OrderDetailsModel(
            setOf(load, recorder), dispatchers, logger, false, false, false, false, false, brand, false,
            MutableSharedFlow(), false, false, arguments.orderId, "",
        )
        models += model
        return model.stateFlow.value
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun aShopPurchaseOpensWithItsDetailsAndNoOnlineLookup() {
        val state = open(OrderDetailsArguments(orderId = "p9", purchaseId = "p9", cartType = 2))

        assertEquals(false, state.isLoading)
        assertEquals(purchase, state.orderOfflineDetails?.orderOfflineList)
        assertEquals(listOf("g1"), state.orderOfflineDetails?.purchaseItem?.map { it.id })
        assertEquals(listOf("p9"), detailsAsked)
        assertEquals(listOf(listOf<Any?>("shop", listOf("p9"))), rateSections)
        assertEquals(emptyList<String>(), lookups)
        assertEquals(emptyList<Any>(), seen.filterIsInstance<LoadTipsLayoutIds.StartLoad>())
    }

    @Test
    fun aFailedLookupOfADeliveryOrderIsLoggedAndReportedWithItsUserCodeThenLoadsEmpty() {
        val state = open(OrderDetailsArguments(orderId = "77"))

        assertEquals(listOf("77"), lookups)
        assertEquals(listOf<Any?>(InternetError.CONNECTION_ERROR), logged)
        val error = seen.filterIsInstance<LoadOrderLookup.Error>().single()
        assertEquals(LoadOrderLookup.Start, error.failedEffect)
        assertEquals("9903", error.apiError?.errorCode)
        assertEquals(listOf(LoadTipsLayoutIds.StartLoad("77")), seen.filterIsInstance<LoadTipsLayoutIds.StartLoad>())
        assertEquals(emptyList<String>(), detailsAsked)
        assertEquals(false, state.isLoading)
        assertEquals(null, state.order)
    }
}
