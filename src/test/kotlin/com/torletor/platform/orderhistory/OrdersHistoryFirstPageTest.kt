package com.torletor.platform.orderhistory

import com.torletor.testing.cancelAndWait
import org.robolectric.RuntimeEnvironment
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.resolveCartBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.entity.order.OrderList
import com.torletor.platform.cart.entity.order.StoreType
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.mvi.OrderHistoryTabsEffect
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryModel
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.middleware.GetFirstPageOrdersMiddleware
import com.torletor.platform.orderhistory.mvi.middleware.ShowOrdersHistorySnackbarMiddleware
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal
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

private typealias Mw = (Flow<OrdersHistoryEffect>, Flow<OrdersHistoryState>) -> Flow<OrdersHistoryEffect>

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class OrdersHistoryFirstPageTest {

    private val searched = mutableListOf<Pair<Int, String>>()
    private var searchResult: NetworkResult<List<Order>, BaseNetworkError> = NetworkResult.Success(emptyList(), null)
    private val history = object : OrderHistoryRepository {
        override suspend fun searchOrders(page: Int, healthInfo: HealthInfo, tab: String): NetworkResult<List<Order>, BaseNetworkError> {
            searched += page to tab
            return searchResult
        }

        override suspend fun lookupOrder(id: String, a: Boolean, b: Boolean, r: OrderReturn, h: HealthInfo) = error("unexpected")
    }
    private val purchase = OrderList.OrderListItem(
        StoreType.HYPERMARKET, "", "Main st. 1", null, null, "Store", "p1", OrderList.OrderListItem.Loyalty(BigDecimal.ZERO, BigDecimal.ZERO),
        "", BigDecimal.TEN, BigDecimal.ZERO, "p1", BigDecimal.ZERO, OrderList.OrderListItem.Stamps(0, 0),
    )
    private val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, m, _ ->
        check(m.name == "purchases") { "unexpected ${m.name}" }
        NetworkResult.Success<OrderList, BaseNetworkError>(OrderList(listOf(purchase, purchase.copy(id = "p2"))), null)
    } as OrderRepository
    private val views = mutableListOf<List<Any?>>()
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderHistoryAnalytics::class.java)) { _, m, a ->
        if (m.name == "viewOrderHistory") views += a.toList()
        null
    } as OrderHistoryAnalytics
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
        var tab = 2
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
        val firstPage = GetFirstPageOrdersMiddleware(
            dispatchers, history, orders, logger, analytics, stub(), stub(), tabs, stub(), false, false,
            stub(emptyList<StoreLegend>()), CartErrorTextFormatter(RuntimeEnvironment.getApplication()),
        )
        @Suppress("UNCHECKED_CAST")
        val snackbar = ShowOrdersHistorySnackbarMiddleware(notificator) as Mw
        model = OrdersHistoryModel(toggles, setOf(firstPage, snackbar), dispatchers, logger, tabs, brand, false, false, false)
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    private fun awaitState(done: (OrdersHistoryState) -> Boolean) = runBlocking { withTimeout(20_000) { model.stateFlow.first(done) } }

    @Test
    fun theShopTabLoadsThePurchasesOfTheSavedTabWithoutSearchingOnlineOrders() {
        model.effect(OrderListEffect.FirstPage.Request)

        val items = awaitState { it.listState.ordersItemsState.offlineItems.isNotEmpty() }.listState.ordersItemsState
        assertEquals(listOf("p1", "p2"), items.offlineItems.map { it.orderOfflineList.id })
        assertEquals(true, items.isLastPage)
        assertEquals(false, items.isFirstPageLoading)
        assertEquals(emptyList<Any>(), searched)
        assertEquals(listOf(listOf("delivery", null, "shop")), views)
        assertEquals(emptyList<Any?>(), logged)
    }

    @Test
    fun aFailedOnlinePageIsLoggedKeptAsTheCommonErrorAndShownInASnackbar() {
        val failure = ApiErrorNew(httpCode = 503, message = "Orders are unavailable")
        searchResult = NetworkResult.Error(failure, null, null)
        model.effect(OrderHistoryTabsEffect.ChangeTab(0))

        val state = awaitState { it.listState.commonError != null }
        assertEquals(failure, state.listState.commonError)
        assertEquals(false, state.listState.ordersItemsState.isFirstPageLoading)
        assertEquals(listOf(0 to "delivery"), searched)
        assertEquals(listOf<Any?>(failure), logged)
        assertEquals(listOf(OrdersHistoryGlobalSnackbar.ErrorMessage("Orders are unavailable")), snackbars)
    }
}
