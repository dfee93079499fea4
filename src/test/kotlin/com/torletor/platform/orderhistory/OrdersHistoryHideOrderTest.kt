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
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.entity.order.DeliveryIntervalType
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason
import com.torletor.platform.cart.entity.order.Loyalty
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderStatus
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.order.PrepayChangeOpportunity
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.mvi.OrderHistoryTabsEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryModel
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import com.torletor.platform.orderhistory.mvi.middleware.GetFirstPageOrdersMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.HideOrderMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.ShowOrdersHistorySnackbarMiddleware
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal.ZERO
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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

private typealias HideMw = (Flow<OrdersHistoryEffect>, Flow<OrdersHistoryState>) -> Flow<OrdersHistoryEffect>

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class OrdersHistoryHideOrderTest {

    private val base = Order(
        null, ZERO, false, "2026-12-01 10:00:00", 1, "0001", "Main st. 1", "", null, null, null, null, null, null, "", "", ZERO, ZERO,
        DeliveryIntervalType.PLANNED, null, null, null, "", ZERO, null, null, ZERO, 1, emptyList(),
        "", "", "", "", 0, "", emptyList(), emptyList(), PrepayChangeOpportunity(false, null, false, null), null, null, "1", null,
        "", "", "", ZERO, "", ZERO, null, null, false, false, Loyalty(ZERO, ZERO, "0"), null, null,
        OrderStatus(OrderStatusCode.DELIVERED, "Delivered"), null, null, null, null, false, false, null, null, null, null, null, false,
        "delivery", null, null, null, null, false, false, false, false, false, LeaveOrderAtDoorDisabledReason.None,
    )
    private val history = object : OrderHistoryRepository {
        override suspend fun searchOrders(page: Int, healthInfo: HealthInfo, tab: String): NetworkResult<List<Order>, BaseNetworkError> =
            NetworkResult.Success((1..3).map { base.copy(id = "o$it") }, null)

        override suspend fun lookupOrder(id: String, a: Boolean, b: Boolean, r: OrderReturn, h: HealthInfo) = error("unexpected")
    }
    private var hideAnswer: NetworkResult<Unit, BaseNetworkError> = NetworkResult.Success(Unit, null)
    // While set, the server answers a hide only once it completes, as a slow network would.
    private var answerAfter: CompletableDeferred<Unit>? = null
    private val hidden = mutableListOf<String>()
    private val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, m, a ->
        check(m.name == "hideOrder") { "unexpected ${m.name}" }
        hidden += a[1] as String
        val answer = hideAnswer
        val after = answerAfter ?: return@newProxyInstance answer
        @Suppress("UNCHECKED_CAST")
        suspend { after.await(); answer }.startCoroutineUninterceptedOrReturn(a[2] as Continuation<Any?>)
    } as OrderRepository
    private val willBeSoon = object : WillBeSoonRepository {
        override fun isWillBeSoon(orderId: String) = false
        override fun isWillBeSoonFromPush(orderId: String) = false
        override fun willBeSoon(orderId: String) = Unit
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
        override fun setOrderHistoryTabType(type: Int) = Unit
        override fun getOrderHistoryTabType() = 0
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
        val hide = HideOrderMiddleware(dispatchers, orders, logger) as HideMw
        @Suppress("UNCHECKED_CAST")
        val snackbar = ShowOrdersHistorySnackbarMiddleware(notificator) as HideMw
        model = OrdersHistoryModel(toggles, setOf(firstPage, hide, snackbar), dispatchers, logger, tabs, brand, false, false, false)
        model.effect(OrderHistoryTabsEffect.ChangeTab(0))
        awaitState { it.listState.ordersItemsState.items.size == 3 }
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    private fun awaitState(done: (OrdersHistoryState) -> Boolean) = runBlocking { withTimeout(20_000) { model.stateFlow.first(done) } }

    @Test
    fun aHiddenOrderLeavesTheListAndTheUserIsTold() {
        model.effect(OverlayEffect.OrderHide.OpenHideOrderDialog)
        model.effect(OverlayEffect.OrderHide.HideOrder("o2"))

        val state = awaitState { it.listState.ordersItemsState.items.size == 2 }
        assertEquals(listOf("o2"), hidden)
        assertEquals(listOf("o1", "o3"), state.listState.ordersItemsState.items.map { it.order.id })
        assertEquals(false to false, state.overlaysState.isShowHideOrderDialog to state.overlaysState.isHideOrderInProgress)
        assertEquals(listOf<GlobalSnackbar>(OrdersHistoryGlobalSnackbar.OrderHideSuccess), snackbars)
    }

    @Test
    fun twoOrdersHiddenOneRightAfterTheOtherBothLeaveTheList() {
        val answered = CompletableDeferred<Unit>()
        answerAfter = answered
        model.effect(OverlayEffect.OrderHide.HideOrder("o1"))
        model.effect(OverlayEffect.OrderHide.HideOrder("o3"))
        answered.complete(Unit)

        val state = awaitState { it.listState.ordersItemsState.items.size == 1 }
        assertEquals(listOf("o1", "o3"), hidden)
        assertEquals(listOf("o2"), state.listState.ordersItemsState.items.map { it.order.id })
        assertEquals(listOf<GlobalSnackbar>(OrdersHistoryGlobalSnackbar.OrderHideSuccess, OrdersHistoryGlobalSnackbar.OrderHideSuccess), snackbars)
    }

    @Test
    fun aFailedHideKeepsTheOrderLogsItAndSaysSo() {
        val failure = ApiErrorNew(httpCode = 500, message = "nope")
        hideAnswer = NetworkResult.Error(failure, null, null)
        model.effect(OverlayEffect.OrderHide.HideOrder("o2"))

        val state = awaitState { !it.overlaysState.isHideOrderInProgress && snackbars.isNotEmpty() }
        assertEquals(3, state.listState.ordersItemsState.items.size)
        assertEquals(listOf<Any?>(failure), logged)
        assertEquals(listOf<GlobalSnackbar>(OrdersHistoryGlobalSnackbar.OrderHideFailure), snackbars)
    }
}
