package com.torletor.platform.orderhistory

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.resolveCartBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.dto.OrderPickupTakeResponseDto
import com.torletor.platform.cart.entity.order.DeliveryIntervalType
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.order.Loyalty
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderStatus
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.order.PrepayChangeOpportunity
import com.torletor.platform.entity.cart.OrderState
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.mvi.NextPageLoadingItemType
import com.torletor.platform.orderhistory.mvi.OrderHistoryTabsEffect
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryModel
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.WillBeSoonEffect
import com.torletor.platform.orderhistory.mvi.middleware.DecideGetNextPageOrdersMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.GetFirstPageOrdersMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.GetNextPageOrdersMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.ShowOrdersHistorySnackbarMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.WillBeSoonMiddleware
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.orderhistory.repository.OrderPickupTakeRepository
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal.ZERO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

private typealias PageMiddleware = (Flow<OrdersHistoryEffect>, Flow<OrdersHistoryState>) -> Flow<OrdersHistoryEffect>

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class OrdersHistoryNextPageTest {

    private val base = Order(
        null, ZERO, false, "2026-12-01 10:00:00", 1, "0001", "Main st. 1", "", null, null, null, null, null, null, "", "", ZERO, ZERO,
        DeliveryIntervalType.PLANNED, null, null, null, "", ZERO, null, null, ZERO, 1, emptyList(),
        "", "", "", "", 0, "", emptyList(), emptyList(), PrepayChangeOpportunity(false, null, false, null), null, null, "1", null,
        "", "", "", ZERO, "", ZERO, null, null, false, false, Loyalty(ZERO, ZERO, "0"), null, null,
        OrderStatus(OrderStatusCode.DELIVERED, "Delivered"), null, null, null, null, false, false, null, null, null, null, null, false,
        "delivery", null, null, null, null, false, false, false, false, false, LeaveOrderAtDoorDisabledReason.None,
    )
    private val pages = mutableMapOf<Int, NetworkResult<List<Order>, BaseNetworkError>>(
        0 to NetworkResult.Success((1..10).map { base.copy(id = "o$it") }, null),
    )
    private val searched = mutableListOf<Pair<Int, String>>()
    private val history = object : OrderHistoryRepository {
        override suspend fun searchOrders(page: Int, healthInfo: HealthInfo, tab: String): NetworkResult<List<Order>, BaseNetworkError> {
            searched += page to tab
            return pages.getValue(page)
        }

        override suspend fun lookupOrder(id: String, a: Boolean, b: Boolean, r: OrderReturn, h: HealthInfo) = error("unexpected")
    }
    private val soon = mutableSetOf<String>()
    private val willBeSoon = object : WillBeSoonRepository {
        override fun isWillBeSoon(orderId: String) = orderId in soon
        override fun isWillBeSoonFromPush(orderId: String) = false
        override fun willBeSoon(orderId: String) { soon += orderId }
        override fun willBeSoonFromPush(orderId: String, value: Boolean) = Unit
    }
    private val snackbars = mutableListOf<GlobalSnackbar>()
    private val notificator = object : GlobalSnackbarNotificator {
        override fun showSnackbar(snackbar: GlobalSnackbar, payload: com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload?) {
            snackbars += snackbar
        }
    }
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
    private val tabs = object : OrderHistoryTabDataSource {
        var tab = 0
        override fun setOrderHistoryTabType(type: Int) { tab = type }
        override fun getOrderHistoryTabType() = tab
    }
    private val dispatchers = object : AppDispatchers {
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val main get() = Dispatchers.Main
    }
    private val toggles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TogglesRepository::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as TogglesRepository
    private val brand = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BrandConfigProvider::class.java)) { _, m, _ ->
        when (m.name) {
            "cart" -> resolveCartBrandConfig(ApplicationType.LENTA)
            "getActiveApplicationType" -> ApplicationType.LENTA
            else -> error("unexpected ${m.name}")
        }
    } as BrandConfigProvider

    private lateinit var model: OrdersHistoryModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val formatter = CartErrorTextFormatter(RuntimeEnvironment.getApplication())
        val firstPage = GetFirstPageOrdersMiddleware(
            dispatchers, history, stub(), logger, stub(), willBeSoon, stub(), tabs, stub(), false, false,
            stub(emptyList<StoreLegend>()), formatter,
        )
        @Suppress("UNCHECKED_CAST")
        val nextPage = GetNextPageOrdersMiddleware(dispatchers, history, logger, willBeSoon, tabs, stub(), false, formatter) as PageMiddleware
        @Suppress("UNCHECKED_CAST")
        val snackbar = ShowOrdersHistorySnackbarMiddleware(notificator) as PageMiddleware
        val pickupTake = OrderPickupTakeRepository(dispatchers, stub(JrpcResponseDto(OrderPickupTakeResponseDto(true))))
        val soonTapped = WillBeSoonMiddleware(willBeSoon, pickupTake, stub(), formatter)
        model = OrdersHistoryModel(toggles, setOf(firstPage, DecideGetNextPageOrdersMiddleware(), nextPage, snackbar, soonTapped), dispatchers, logger, tabs, brand, false, false, false)
        model.effect(OrderHistoryTabsEffect.ChangeTab(0))
        awaitState { it.listState.ordersItemsState.items.size == 10 }
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    private fun awaitState(done: (OrdersHistoryState) -> Boolean) = runBlocking { withTimeout(20_000) { model.stateFlow.first(done) } }

    @Test
    fun scrollingToTheBottomLoadsTheOrdersAfterTheShownOnesAndEndsOnAShortPage() {
        pages[10] = NetworkResult.Success(listOf(base.copy(id = "o10"), base.copy(id = "o11"), base.copy(id = "o12")), null)
        model.effect(OrderListEffect.NextPage.ScrolledToBottom)

        val items = awaitState { it.listState.ordersItemsState.isLastPage }.listState.ordersItemsState
        assertEquals(listOf(0 to "delivery", 10 to "delivery"), searched)
        assertEquals((1..12).map { "o$it" }, items.items.map { it.order.id })
        assertEquals(null, items.nextPageLoadingItemType)
        assertEquals(false, items.isNextPageLoading)

        model.effect(OrderListEffect.NextPage.ScrolledToBottom)
        assertEquals(2, searched.size)
    }

    @Test
    fun aFailedPageShowsTheRetryRowAndASnackbarAndRetryAsksForTheSameOrdersAgain() {
        val failure = ApiErrorNew(httpCode = 503, message = "Orders are unavailable")
        pages[10] = NetworkResult.Error(failure, null, null)
        model.effect(OrderListEffect.NextPage.ScrolledToBottom)

        val failed = awaitState { it.listState.ordersItemsState.nextPageLoadingItemType is NextPageLoadingItemType.Error }
        assertEquals(NextPageLoadingItemType.Error(isLoading = false), failed.listState.ordersItemsState.nextPageLoadingItemType)
        assertEquals(10, failed.listState.ordersItemsState.items.size)
        assertEquals(listOf<Any?>(failure), logged)
        assertEquals(listOf(OrdersHistoryGlobalSnackbar.ErrorMessage("Orders are unavailable")), snackbars)

        pages[10] = NetworkResult.Success(listOf(base.copy(id = "o11")), null)
        model.effect(OrderListEffect.NextPage.OnRetryClicked)

        val items = awaitState { it.listState.ordersItemsState.items.size == 11 }.listState.ordersItemsState
        assertEquals(listOf(0 to "delivery", 10 to "delivery", 10 to "delivery"), searched)
        assertEquals(true, items.isLastPage)
    }

    @Test
    fun anAssembledPickupOrderTappedWillBeSoonShowsAsPreparingAsDoesOneOfTheNextPageMarkedSoBefore() {
        val assembled = OrderState(OrderStateCode.ASSEMBLE_COMPLETE_PICKUP, "ASSEMBLE_COMPLETE_PICKUP", "Assembled", "", null)
        soon += "o11"
        pages[10] = NetworkResult.Success(listOf(base.copy(id = "o11", state = assembled), base.copy(id = "o12", state = assembled)), null)
        model.effect(OrderListEffect.NextPage.ScrolledToBottom)
        awaitState { it.listState.ordersItemsState.items.size == 12 }

        model.effect(WillBeSoonEffect.Clicked("o12"))
        runBlocking { withTimeout(20_000) { while (OrdersHistoryGlobalSnackbar.WillBeSoon !in snackbars) delay(50) } }
        assertEquals(setOf("o11", "o12"), soon)
        val codes = model.stateFlow.value.listState.ordersItemsState.items.drop(10).map { it.order.state?.code }
        assertEquals(listOf(OrderStateCode.ORDER_PREPARING, OrderStateCode.ORDER_PREPARING), codes)
    }
}
