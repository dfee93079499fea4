package com.torletor.platform.cart.checkout

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.resolveCartBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.BaseCheckoutStateRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartChangedRepository
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepositoryImpl
import com.torletor.platform.cart.android.CartLookupRepositoryImpl
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutModel
import com.torletor.platform.cart.checkout.mvi.middleware.MakeCheckoutAdapter
import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase
import com.torletor.platform.cart.common.mvi.middleware.MakeCheckoutMiddleware
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository
import com.torletor.platform.cart.repository.CheckoutIntervalChangedSignalRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.goods.android.GoodsAgwMapper
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.netClientRequestJson
import com.torletor.platform.toggle.ExpWithoutADoorbellType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpCheckoutEmailCollect
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.StructureKind
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.CartApi
import org.openapitools.client.apis.OrderApi
import org.openapitools.client.apis.PaymentsApi
import org.openapitools.client.models.Order
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceOrderTest {

    private val models = mutableListOf<CheckoutModel>()
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private val effects = Collections.synchronizedList(mutableListOf<CheckoutEffect>())
    private val purchaseErrors = mutableListOf<String?>()
    private var cartCleaned = false

    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args ->
            if (T::class == CartAnalytics::class && m.name == "errorPurchase") purchaseErrors += args[1] as String?
            answer(m.name) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private val toggles = fake<TogglesRepository> {
        if (it in setOf("isGatewayOrderAdd", "isGatewayResponseLookup", "isGatewayPayments", "isGatewayCart")) true else null
    }
    private val cartCache = fake<CartCache> { if (it == "clean") Unit.also { cartCleaned = true } else null }

    private fun orderResponse(id: String, paySum: Double): String {
        val d = Order.serializer().descriptor
        val fields = (0 until d.elementsCount).filterNot { d.isElementOptional(it) }.joinToString(",") { i ->
            val value = when {
                d.getElementName(i) == "Id" -> "\"$id\""
                d.getElementName(i) == "PaySum" -> "$paySum"
                d.getElementDescriptor(i).kind == PrimitiveKind.STRING -> "\"\""
                d.getElementDescriptor(i).kind == PrimitiveKind.BOOLEAN -> "false"
                d.getElementDescriptor(i).kind == StructureKind.LIST -> "[]"
                else -> "0"
            }
            "\"${d.getElementName(i)}\":$value"
        }
        return """{"OrderList":[{$fields}]}"""
    }

    private fun checkout(orderStatus: Int, orderBody: String): CheckoutModel {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val sent = Buffer().also { request.body?.writeTo(it) }.readUtf8()
            requests += "${request.method} ${request.url.encodedPath}${request.url.query?.let { "?$it" }.orEmpty()} $sent".trim()
            val (code, body) = when ("${request.method} ${request.url.encodedPath}") {
                "POST /order" -> orderStatus to orderBody
                "GET /order/response" -> 200 to orderResponse("order-7", 1250.5)
                "GET /cart" -> 200 to "{}"
                else -> 404 to """{"code":"NOT_FOUND","message":"none"}"""
            }
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val retrofit = Retrofit.Builder().baseUrl("http://gateway.test/").client(client)
            .addConverterFactory(netClientRequestJson.asConverterFactory("application/json".toMediaType())).build()
        val logger = fake<LentaLogger>()
        val config = unallocated<NetClientConfig>()
        val cartApi = retrofit.create(CartApi::class.java)
        val repository = CartCheckoutRepositoryImpl(
            stub(), stub(), AppDispatchersImpl(), config, stub(), logger, retrofit.create(PaymentsApi::class.java),
            retrofit.create(OrderApi::class.java), cartApi, toggles, stub(),
        )
        val cartMode = fake<CartModeRepository>()
        val lookup = CartLookupRepositoryImpl(
            stub(), cartMode, CartChangedRepository(), GoodsMapper(toggles, cartCache), config, AppDispatchersImpl(), toggles,
            cartApi, GoodsAgwMapper(toggles), logger, stub(), stub(), stub(), stub(),
        )
        val brand = stub<BrandConfigProvider>(resolveCartBrandConfig(ApplicationType.RETAIL))
        val stateRepository = CheckoutStateRepository(BaseCheckoutStateRepository(), CheckoutIntervalChangedSignalRepository())
        val analytics = fake<CartAnalytics>()
        val makeCheckout = MakeCheckoutMiddleware(
            lookup, repository, stub(), stateRepository, cartCache, analytics, stub(), fake(), { "" },
            MakeCheckoutAdapter(logger, stateRepository, CheckoutEntryHandoffRepository(), analytics, stub(), brand),
            MutableSharedFlow(), stub(), stub(), stub(), stub(), toggles, CleanCartCase(cartCache, CartCleanedRepository()),
            brand, stub(), stub(),
        )
        val probe = { actions: Flow<CheckoutEffect>, _: Flow<*> -> actions.onEach { effects += it }.filter { false } }
        return CheckoutModel(
            setOf(makeCheckout, probe), AppDispatchersImpl(), logger, DeliveryType.delivery, true, brand, true,
            stub(false), false, ExpWithoutADoorbellType.DEFAULT, false, true, false, false, false,
            ExpCheckoutEmailCollect.DEFAULT, MutableSharedFlow(),
        ).also {
            models += it
            it.effect(CheckoutEffect.LoadResult.PaymentTypeResult(PaymentType.Offline("Card to courier", "3"), true, false, emptyList()))
        }
    }

    private inline fun <reified T> unallocated(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    private inline fun <reified E> awaitEffect(): E = runBlocking {
        withTimeout(20_000) { while (effects.none { it is E }) delay(20) }
        effects.filterIsInstance<E>().single()
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun aPlacedOrderIsLookedUpAndOpensItsStatusWithAnEmptiedCart() {
        val model = checkout(200, """{"PendingRequestKey":"prk-1"}""")

        model.effect(CheckoutEffect.TryToCheckout)
        val finish = awaitEffect<CheckoutEffect.Navigation.CheckoutFinish>()
        assertEquals("order-7", finish.orderId)
        assertEquals(BigDecimal("1250.5"), finish.totalAmount)
        val order = requests.single { it.startsWith("POST /order") }
        assertTrue(order, order.contains("\"PaymentTypeId\":3") && order.contains("\"CanAcceptEarly\":false"))
        assertTrue(requests.contains("GET /order/response?PendingRequestKey=prk-1"))
        assertTrue(requests.any { it.startsWith("GET /cart") })
        assertTrue(cartCleaned)
        assertEquals(true, effects.any { it == CheckoutEffect.ActionLoading(isLoading = true) })
    }

    @Test
    fun aRefusedOrderShowsAnErrorKeepsTheCartAndReportsTheServersText() {
        val model = checkout(409, """{"code":"ORDER_ADD","message":"Store is closed"}""")

        model.effect(CheckoutEffect.TryToCheckout)
        awaitEffect<CheckoutEffect.SnackBar.Error>()
        assertEquals(listOf<String?>("Store is closed"), purchaseErrors)
        assertEquals(false, model.stateFlow.value.isActionLoading)
        assertTrue(requests.none { it.startsWith("GET /order/response") })
        assertEquals(false, cartCleaned)
        assertTrue(effects.none { it is CheckoutEffect.Navigation.CheckoutFinish })
    }
}
