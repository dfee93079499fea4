package com.torletor.platform.main.home

import android.app.Application
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.resolveHomeBrandConfig
import com.torletor.platform.application.type.brand.resolveStartPageBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.entity.order.OrderStatus
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.entity.cart.OrderState
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.main.home.mvi.HomeExperiments
import com.torletor.platform.main.home.mvi.HomeModel
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.middleware.GetRecentOrdersStatusesMiddleware
import com.torletor.platform.main.home.mvi.middleware.ScreenLoadMiddleware
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.values.AskPushPermissionType
import com.torletor.platform.toggle.values.ExpStatusOnMainValues
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRecentOrdersTest {

    private fun status(id: String, code: OrderStateCode, title: String) =
        RecentOrderStatus(id, OrderState(code, code.name.lowercase(), title, "", null), OrderStatus(OrderStatusCode.ASSEMBLING, title), "delivery", false)

    private val answers = ArrayDeque<List<RecentOrderStatus>>()
    private var requests = 0
    private val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, m, _ ->
        check(m.name == "recentOrdersStatuses") { "unexpected ${m.name}" }
        requests++
        NetworkResult.Success<List<RecentOrderStatus>, BaseNetworkError>(answers.removeFirst(), null)
    } as OrderRepository
    private val brand = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BrandConfigProvider::class.java)) { _, m, _ ->
        when (m.name) {
            "home" -> resolveHomeBrandConfig(ApplicationType.LENTA)
            "startPage" -> resolveStartPageBrandConfig(ApplicationType.LENTA)
            else -> error("unexpected ${m.name}")
        }
    } as BrandConfigProvider
    private val dispatchers = object : AppDispatchers {
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val main get() = Dispatchers.Main
    }
    private val models = mutableListOf<HomeModel>()

    private fun home(authorized: Boolean): HomeModel {
        val middlewares = setOf(
            ScreenLoadMiddleware(stub<AuthStatusDataSource>(authorized), brand, stub()),
            GetRecentOrdersStatusesMiddleware(orders, stub()),
        )
        return HomeModel(
            middlewares, dispatchers, stub(), HomeExperiments(AskPushPermissionType.DISABLED, null, ExpStatusOnMainValues.DEFAULT),
            authorized, DeliveryType.delivery, brand, HomePageArguments(),
        ).also { models += it }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun anAuthorizedHomeLoadsItsRecentOrderStatusesAndPullToRefreshReplacesThem() {
        val building = status("42", OrderStateCode.BUILD, "Assembling")
        val onTheWay = status("42", OrderStateCode.DELIVERING, "On the way")
        answers += listOf(building)
        answers += listOf(onTheWay)

        val model = home(authorized = true)
        assertEquals(listOf(building), model.stateFlow.value.ordersState.recentOrdersStatuses)

        model.effect(ContentReloadTriggerEffect.PullToRefresh)
        assertEquals(listOf(onTheWay), model.stateFlow.value.ordersState.recentOrdersStatuses)
        assertEquals(2, requests)
    }

    @Test
    fun aGuestHomeNeverAsksForOrderStatuses() {
        val model = home(authorized = false)
        model.effect(ContentReloadTriggerEffect.PullToRefresh)

        assertEquals(0, requests)
        assertEquals(emptyList<RecentOrderStatus>(), model.stateFlow.value.ordersState.recentOrdersStatuses)
    }
}
