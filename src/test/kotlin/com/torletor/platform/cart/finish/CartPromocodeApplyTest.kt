package com.torletor.platform.cart.finish

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.android.CartCheckoutRepositoryImpl
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.mvi.middleware.promo.PromocodeAddMiddleware
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishModel
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.PromocodeAddMiddlewareAdapter
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.netClientRequestJson
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.CartApi
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartPromocodeApplyTest {

    private val models = mutableListOf<CartFinishModel>()
    private val requests = mutableListOf<String>()

    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private val toggles = fake<TogglesRepository> { if (it == "isGatewayCartPromocodeAdd") true else null }
    private val cartCache = fake<CartCache> { if (it == "isEmpty") true else null }

    private fun model(status: Int, body: String): CartFinishModel {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val cartApi = Retrofit.Builder().baseUrl("http://gateway.test/").client(client)
            .addConverterFactory(netClientRequestJson.asConverterFactory("application/json".toMediaType()))
            .build().create(CartApi::class.java)
        val logger = fake<LentaLogger>()
        val repository = CartCheckoutRepositoryImpl(
            stub(), stub(), AppDispatchersImpl(), unallocated<NetClientConfig>(), stub(), logger, stub(), stub(),
            cartApi, toggles, stub(),
        )
        val addresses = stub<AddressesService>(MutableStateFlow(null))
        val middleware = PromocodeAddMiddleware(
            repository, addresses, CartErrorTextFormatter(RuntimeEnvironment.getApplication()), logger, stub(),
            CartAnalyticsSource.CART, cartCache, stub(), toggles, stub(), PromocodeAddMiddlewareAdapter(),
        )
        return CartFinishModel(
            setOf(middleware), AppDispatchersImpl(), logger, cartCache, DeliveryType.delivery, stub<BrandConfigProvider>(),
            false, false, false, false, false, false, CartFinishArguments(null, null, null, null),
            false, false, false, false, false, false, false, false, false,
        ).also { models += it }
    }

    private inline fun <reified T> unallocated(): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }

    private fun CartFinishModel.apply(code: String, done: (CartFinishState) -> Boolean): CartFinishState = runBlocking {
        effect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ChangeCode(code, ApplyType.SELF)))
        effect(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.Apply.Start))
        withTimeout(20_000) { stateFlow.first(done) }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun aBlankCodeIsRefusedWithoutAskingTheServer() {
        val model = model(200, """{"code":"SALE10"}""")

        val state = model.apply("   ") { it.promoState.promoError != null }
        assertEquals(CheckoutState.PromoError(null, true), state.promoState.promoError)
        assertEquals(emptyList<String>(), requests)
    }

    @Test
    fun anAcceptedCodeEndsTheLoading() {
        val model = model(200, """{"code":"SALE10"}""")

        val state = model.apply("SALE10") { it.promoState.isActivated }
        assertEquals(false, state.promoState.isLoading)
    }
}
