package com.torletor.platform.coupons.allcoupons

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coupons.activation.ActivateReceiptCouponMiddleware
import com.torletor.platform.coupons.allcoupons.AllCouponsStore.Effect.Coupons
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics
import com.torletor.platform.coupons.allcoupons.middleware.ActivateCouponAdapterMiddleware
import com.torletor.platform.coupons.allcoupons.middleware.StartActivationMiddleware
import com.torletor.platform.coupons.data.CouponsRepositoryImpl
import com.torletor.platform.coupons.data.ReceiptCouponActivationRepositoryImpl
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
import org.openapitools.client.apis.UsersCouponsApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllCouponsActivationTest {

    private val models = mutableListOf<AllCouponsModel>()
    private val requests = mutableListOf<String>()
    private val events = mutableListOf<String>()
    private val activatedInDatabase = mutableListOf<String>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AllCouponsAnalytics::class.java)) { _, m, args ->
        events += m.name + args.orEmpty().toList()
        null
    } as AllCouponsAnalytics
    private val database = object : ReceiptCouponDatabaseRepository by stub<ReceiptCouponDatabaseRepository>() {
        override suspend fun activate(couponCode: String) { activatedInDatabase += couponCode }
    }

    private fun coupon(code: String, id: String) = CouponWrappers.Receipt(
        ReceiptCoupon(
            "guid-$code", "", false, false,
            ReceiptCoupon.Data(
                ReceiptCoupon.Data.Promo(null, null, code, false, id, null, "T", "Coupon $code", null, null, null, "receipt", "10", null),
                null,
            ),
            null,
        ),
        false,
    )

    private fun model(status: Int, body: String): AllCouponsModel {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(UsersCouponsApi::class.java)
        val repository = ReceiptCouponActivationRepositoryImpl(CouponsRepositoryImpl(api, logger, stub<TogglesRepository>()), database)
        val adapter = ActivateCouponAdapterMiddleware(analytics, ListingErrorTextFormatter(RuntimeEnvironment.getApplication()))
        return AllCouponsModel(
            setOf(StartActivationMiddleware(), ActivateReceiptCouponMiddleware(adapter, repository)),
            DeliveryType.delivery, AppDispatchersImpl(), logger,
        ).also { models += it }.also { it.effect(Coupons.OnReceiptCouponChanged(listOf(coupon("A1", "p1"), coupon("B2", "p2")))) }
    }

    private fun activate(model: AllCouponsModel, code: String) = runBlocking {
        model.effect(Coupons.ActivationClick(code, CouponType.ReceiptCoupon.Receipt))
        withTimeout(20_000) { model.stateFlow.first { s -> requests.isNotEmpty() && s.receiptCoupons.none { it.activatingInProgress } } }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun aFailedActivationLeavesTheCouponInactiveAndReportsTheServerMessage() {
        val model = model(500, """{"code":"X","message":"activation failed"}""")

        activate(model, "A1")

        assertTrue(activatedInDatabase.isEmpty())
        assertEquals(listOf("couponActivateClick", "couponActivateError"), events.map { it.substringBefore('[') })
        assertTrue(events[1], events[1].startsWith("couponActivateError[1, p1, Coupon A1, ") && events[1].endsWith(", activation failed]"))
    }
}
