package com.torletor.platform.cart.order.cancel

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.resolveCartBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.OrderCancelRepositoryImpl
import com.torletor.platform.cart.entity.order.DeliveryIntervalLists
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.cart.order.cancel.mvi.middleware.DoCancelMiddleware
import com.torletor.platform.cart.order.cancel.mvi.middleware.deliveryintervals.LoadDeliveryIntervalMiddleware
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.netClientRequestJson
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.OrderApi
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl
import com.gateway.api.v2.api.OrderApi as OrderApiV2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderCancelSendTest {

    private val snackbars = mutableListOf<GlobalSnackbar>()
    private val reasons = listOf(Order.CancellationReason(1, "Changed my mind", isDefault = true), Order.CancellationReason(2, "Too late", isDefault = false))
    private val arguments = OrderCancelArguments("order-9", reasons, null, 2, emptyList(), BigDecimal.TEN, null, true, "delivery", 7L, null, null, "i-1", false)

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            answer(m.name, a) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private inline fun <reified T> unallocated(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    private fun cancel(brand: ApplicationType, comment: String, status: Int = 200, body: String = """{"OrderList":[]}"""): List<OrderCancelEffect> = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val retrofit = Retrofit.Builder().baseUrl("http://gateway.test/").client(client)
            .addConverterFactory(netClientRequestJson.asConverterFactory("application/json".toMediaType())).build()
        val logger = fake<LentaLogger>()
        val repository = OrderCancelRepositoryImpl(
            stub(), AppDispatchersImpl(), unallocated<NetClientConfig>(),
            fake<TogglesRepository> { name, _ -> if (name == "isGatewayOrderCancel") true else null },
            retrofit.create(OrderApi::class.java), retrofit.create(OrderApiV2::class.java),
            fake<BrandConfigProvider> { name, _ -> if (name == "cart") resolveCartBrandConfig(brand) else null }, logger,
        )
        val middleware = DoCancelMiddleware(
            repository, arguments, logger,
            fake<GlobalSnackbarNotificator> { _, a -> snackbars += a!![0] as GlobalSnackbar; Unit },
            CartErrorTextFormatter(RuntimeEnvironment.getApplication()),
        )
        val state = OrderCancelState(
            null, reasons, 2, OrderCancelState.Comment(comment, 0), false, OrderCancelState.BottomSheetDataState.WRITE_COMMENT,
            false, false, OrderCancelState.OrderDeliveryData("delivery", null, 7L, null), true, true, true, null,
        )
        middleware(flowOf(OrderCancelEffect.Cancel.DoCancel), flowOf(state)).toList()
    }

    @Test
    fun aRefusedCancellationShowsTheServersTextAndStaysOnTheScreen() {
        val effects = cancel(ApplicationType.LENTA, "", 409, """{"code":"ORDER_ASSEMBLED","message":"The order is already being assembled"}""")

        assertEquals(listOf(OrdersHistoryGlobalSnackbar.ErrorMessage("The order is already being assembled")), snackbars)
        assertEquals("ORDER_ASSEMBLED", ((effects.single() as OrderCancelEffect.Cancel.Error).error as ApiErrorNew).code)
    }

    @Test
    fun intervalsAskedForAgainWhileTheFirstRequestRunsShowNoLoadError() = runBlocking {
        val requests = MutableStateFlow(0)
        val checkout = object : CartCheckoutRepository by fake() {
            override suspend fun deliveryIntervalListForEditWithResult(orderId: String): NetworkResult<DeliveryIntervalLists, BaseNetworkError> {
                requests.value++
                awaitCancellation()
            }
        }
        val edits = mutableListOf<String>()
        val starts = MutableSharedFlow<OrderCancelEffect>()
        val middleware = LoadDeliveryIntervalMiddleware(arguments, fake { name, _ -> edits += name; null }, checkout, fake())
        val job = launch { middleware(starts, emptyFlow<Nothing>()).collect() }
        starts.subscriptionCount.first { it > 0 }
        starts.emit(OrderCancelEffect.DeliveryIntervals.Start())
        requests.first { it == 1 }
        starts.emit(OrderCancelEffect.DeliveryIntervals.Start())
        requests.first { it == 2 }
        job.cancel()

        assertEquals(listOf("reset", "reset"), edits)
    }
}
