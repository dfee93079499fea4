package com.torletor.platform.orderstatus

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.android.CoreCartNetInterface
import com.torletor.platform.cart.android.OrderRepositoryImpl
import com.torletor.platform.cart.common.mvi.middleware.RepeatOrderMiddleware
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.netClientRequestJson
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.middleware.ConstantStringSelector
import com.torletor.platform.orderstatus.mvi.middleware.ErrorEffectMapper
import com.torletor.platform.orderstatus.mvi.middleware.RepeatOrderOrderStatusMiddlewareAdapter
import com.torletor.platform.orderstatus.mvi.middleware.RepeatOrderPressedHandler
import com.torletor.platform.orderstatus.mvi.middleware.RepeatOrderStartFilter
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl
import ru.talrolor.ui.cart.integration.OrderRepeatRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepeatOrderTest {

    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private val calls = Collections.synchronizedList(mutableListOf<Pair<String, List<Any?>>>())

    private fun cart(notices: String) = """{"Id":"cart-2","UserId":7,"BaseTotalCost":"0","CartNotices":{"AllowStart":1,"AllowCheck":1,"AllowOrder":1,
        "CartNoticeList":[$notices]},"DeliveryIntervalId":"","DeliveryTypeId":1,"DeliveryPrice":"0","ErrorCode":"","FreeDelivery":0,
        "Delivery":{"Price":"0","IntervalType":"","DeliveryPremature":false,"PassRequired":false},"PavilionId":"","PositionsCount":1,
        "PromocodeDiscountValue":"0","TotalWeight":"0","TotalVolume":"0","TotalCost":"179.80","UserAddressId":"","Gifts":[],"IsCharity":false,
        "IsAllowHomeDelivery":true,"MinCost":"0","DeliveryType":"delivery"}"""
    private inline fun <reified T> recorder(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            calls += "${T::class.simpleName}.${m.name}" to a.orEmpty().filter { it !is kotlin.coroutines.Continuation<*> }
            answer(m.name) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private inline fun <reified T> unallocated(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    private fun repeat(status: Int, body: String): List<OrderStatusEffect> = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request().run { "$method ${url.encodedPath} ${url.queryParameter("request")}" }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val net = Retrofit.Builder().baseUrl("http://monolith.test/").client(client)
            .addConverterFactory(netClientRequestJson.asConverterFactory("application/json".toMediaType())).build()
            .create(CoreCartNetInterface::class.java)
        val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as LentaLogger
        val toggles = recorder<TogglesRepository> { if (it == "getExperiments") "" else null }
        val cartCache = recorder<CartCache>()
        val repository = OrderRepositoryImpl(net, unallocated<NetClientConfig>(), AppDispatchersImpl(), GoodsMapper(toggles, cartCache), stub(), logger, toggles, stub())
        val adapter = RepeatOrderOrderStatusMiddlewareAdapter(
            RepeatOrderStartFilter, RepeatOrderPressedHandler(recorder<CartAnalytics>()), ConstantStringSelector("order-5"), ErrorEffectMapper(),
        )
        val middleware = RepeatOrderMiddleware(
            repository, cartCache, logger, recorder(), OrderRepeatRepositoryImpl(), adapter,
            recorder<GlobalSnackbarNotificator>(), recorder<CartItemAnalytics>(), AddRemoveSource.ORDER_STATUS, recorder<CartModeRepository>(),
        )
        calls.clear()
        middleware(flowOf(OrderStatusEffect.RepeatOrder.Start), flowOf(OrderStatusState("order-5"))).toList()
    }

    private fun called(name: String) = calls.filter { it.first == name }.map { it.second }

    @Test
    fun aCartOverThePositionLimitShowsTheServersRefusal() {
        val notice = """{"Id":"n1","Class":"basket_exception_position_limit","Description":"Only 50 positions fit in the cart","TypeId":1}"""
        repeat(200, """{"Head":{"Method":"CartFromOrderAdd","RequestId":"r1"},"Body":{"CartList":[${cart(notice)}],"CartItemList":[]}}""")

        assertEquals(listOf(CartGlobalSnackbar.RepeatOrderWithErrorMessageFromServer("Only 50 positions fit in the cart")), called("GlobalSnackbarNotificator.showSnackbar").map { it[0] })
    }

    @Test
    fun aRefusedRepeatLeavesTheCartAloneAndReportsTheServersError() {
        val effects = repeat(400, """{"code":"ORDER_TOO_OLD","message":"This order can no longer be repeated"}""")

        assertEquals(emptyList<Any>(), called("CartCache.update") + called("CartModeRepository.update"))
        val error = (effects.single() as OrderStatusEffect.RepeatOrder.Error).error as ApiErrorNew
        assertEquals("This order can no longer be repeated", error.message)
    }
}
