package com.torletor.platform.cart.finish

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.android.CartRepositoryImpl
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishModel
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.CartOperationMiddlewareAdapter
import com.torletor.platform.cart.finish.mvi.middleware.cartListenerMiddlewareAdapter
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.goods.android.GoodsAgwMapper
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.netClientRequestJson
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartGoodsQuantityTest {

    private val models = mutableListOf<CartFinishModel>()
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private val goods = listOf(
        Goods.EMPTY.copy(id = "milk", name = "Milk", inCartCount = 2, inDepoCount = 10, saleLimit = Goods.SaleLimit(10, 1, 1)),
        Goods.EMPTY.copy(id = "bread", name = "Bread", inCartCount = 1, inDepoCount = 10, saleLimit = Goods.SaleLimit(10, 1, 1)),
    )

    private val serverCart = """{"CartList":[{"Id":"cart-1","UserId":"7","BaseTotalCost":0,"DeliveryIntervalId":"","DeliveryTypeId":1,
        "DeliveryType":"delivery","DeliveryPrice":0,"DiscountValue":0,"ErrorCode":"","FreeDelivery":false,"PavilionId":"","PositionsCount":2,
        "PromocodeDiscountValue":0,"Saving":0,"TotalWeight":0,"TotalVolume":0,"TotalCost":0,"TotalCostWithoutPoints":0,"UserAddressId":"",
        "Delivery":{"Price":0,"DontCallDoor":false,"LeaveUnderDoor":false},"IsAllowHomeDelivery":true,"Gifts":[],"IsCharity":false,
        "CartNotices":{"AllowStart":true,"AllowCheck":true,"AllowOrder":true},"HasAdultAndAllowedOnlineItems":false,"GoodsDiscount":0,
        "ChipsDiscount":0,"IsPromocodeEditable":true,"PointsValue":"0"}]}"""

    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private val toggles = fake<TogglesRepository> { if (it == "isGatewayCartItemModify" || it == "isGatewayCartItemDelete") true else null }
    private val cartCache = fake<CartCache> {
        when (it) {
            "getGoods", "goods" -> goods
            "getSyncSignal", "getCartFlow" -> MutableSharedFlow<Any>()
            else -> null
        }
    }
    private val cartMode = fake<CartModeRepository> { if (it == "getSelected") MutableStateFlow(CartMode.Cart(false)) else null }

    private fun model(status: Int, body: String): CartFinishModel = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().run { "$method ${url.encodedPath}${url.query?.let { "?$it" }.orEmpty()} $sent" }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val cartApi = Retrofit.Builder().baseUrl("http://gateway.test/").client(client)
            .addConverterFactory(netClientRequestJson.asConverterFactory("application/json".toMediaType()))
            .build().create(CartApi::class.java)
        val logger = fake<LentaLogger>()
        val repository = CartRepositoryImpl(
            stub(), stub(), cartCache, cartMode, GoodsMapper(toggles, cartCache), unallocated<NetClientConfig>(),
            AppDispatchersImpl(), stub(), logger, toggles, cartApi, GoodsAgwMapper(toggles), stub(), stub(), stub(),
        )
        val operations = StartGoodsOperationMiddleware(
            repository, LastGoodCountChecker(cartCache, cartMode), ShouldShowGoodsToOrderChecker(stub(), cartMode),
            CartOperationMiddlewareAdapter(Router(CommandBuffer(CompositeNavigator(emptySet()), logger, { it() })), cartCache, logger), stub(),
        )
        val listener = CartListenerMiddleware(repository, CartCleanedRepository(), cartCache, cartListenerMiddlewareAdapter, stub())
        @Suppress("UNCHECKED_CAST")
        val handlers = setOf(operations, listener) as Set<(Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect>>
        val model = CartFinishModel(
            handlers, AppDispatchersImpl(), logger, cartCache, DeliveryType.delivery, stub<BrandConfigProvider>(),
            false, false, false, false, false, false, CartFinishArguments(null, null, null, null),
            false, false, false, false, false, false, false, false, false,
        ).also { models += it }
        withTimeout(20_000) {
            while (repository.operationsModificationQueue.subscriptionCount.value == 0 || repository.results.subscriptionCount.value == 0) delay(10)
        }
        model
    }

    private inline fun <reified T> unallocated(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    private fun CartFinishModel.count(id: String) = stateFlow.value.cartState.run { (dirtyLocalGoods[id] ?: syncedLocalGoods[id])?.goodsCount?.count }

    private fun CartFinishModel.awaitState(done: (CartFinishState) -> Boolean) = runBlocking { withTimeout(20_000) { stateFlow.first(done) } }

    private fun awaitRequests(n: Int) = runBlocking { withTimeout(20_000) { while (requests.size < n) delay(20) } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun aRaisedQuantityShowsAtOnceAndTheServersCartArrivesOnceItIsSent() {
        val model = model(200, serverCart)

        model.effect(CartFinishEffect.CartGoodsOperation.Start("milk", Operation.Increase))
        model.awaitState { it.cartState.dirtyLocalGoods["milk"]?.goodsCount?.count == 3 }
        assertEquals(true, model.stateFlow.value.cartState.isOperationInProgress)

        awaitRequests(1)
        assertTrue(requests.single(), requests.single().startsWith("""PUT /cart/item {"sku":"milk","quantity":3,"""))
        val state = model.awaitState { !it.cartState.isOperationInProgress }
        assertEquals("cart-1", state.cartState.cart?.id)
        assertEquals(emptyMap<String, Any>(), state.cartState.dirtyLocalGoods)
    }

    @Test
    fun quickChangesToOneGoodAreSentAsOneRequestWithTheFinalQuantity() {
        val model = model(200, serverCart)

        model.effect(CartFinishEffect.CartGoodsOperation.Start("milk", Operation.Increase))
        model.awaitState { it.cartState.dirtyLocalGoods["milk"]?.goodsCount?.count == 3 }
        model.effect(CartFinishEffect.CartGoodsOperation.Start("milk", Operation.Increase))
        model.awaitState { it.cartState.dirtyLocalGoods["milk"]?.goodsCount?.count == 4 }

        awaitRequests(1)
        runBlocking { delay(1_500) }
        assertTrue(requests.toString(), requests.single().startsWith("""PUT /cart/item {"sku":"milk","quantity":4,"""))
    }

    @Test
    fun aRemovedGoodLeavesTheCartThroughOneDeleteRequest() {
        val model = model(200, serverCart)

        model.effect(CartFinishEffect.CartGoodsOperation.Start("bread", Operation.Remove))
        model.awaitState { it.cartState.dirtyLocalGoods["bread"]?.goodsCount?.count == 0 }

        awaitRequests(1)
        assertTrue(requests.single(), requests.single().startsWith("DELETE /cart/items?sku=bread"))
        assertEquals(1, requests.size)
    }

    @Test
    fun aRefusedChangeGoesBackToTheCountTheCartHolds() {
        val model = model(500, """{"code":"INTERNAL_SERVER_ERROR","message":"Cart unavailable"}""")

        model.effect(CartFinishEffect.CartGoodsOperation.Start("milk", Operation.Increase))
        model.awaitState { it.cartState.dirtyLocalGoods["milk"]?.goodsCount?.count == 3 }

        val state = model.awaitState { !it.cartState.isOperationInProgress }
        assertEquals(1, requests.size)
        assertEquals(emptyMap<String, Any>(), state.cartState.dirtyLocalGoods)
        assertEquals(2, model.count("milk"))
    }
}
