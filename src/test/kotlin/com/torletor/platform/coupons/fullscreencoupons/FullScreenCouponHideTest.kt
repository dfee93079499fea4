package com.torletor.platform.coupons.fullscreencoupons

import androidx.room.Room
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.database.LentaDatabase
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.data.CouponsRepositoryImpl
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.platform.coupons.fullscreencoupons.middleware.FullScreenCouponNavigationMiddleware
import com.torletor.platform.coupons.fullscreencoupons.middleware.HideCouponMiddleware
import com.torletor.platform.coupons.fullscreencoupons.middleware.adapter.HideCouponAdapter
import com.torletor.platform.coupons.fullscreencoupons.reducer.FullScreenCouponsReducer
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepository
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepositoryImpl
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository
import com.torletor.platform.entity.barcode.BarcodeType
import com.torletor.platform.entity.coupons.Coupon
import com.torletor.platform.entity.coupons.CouponClubType
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.UsersCouponsApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@RunWith(RobolectricTestRunner::class)
class FullScreenCouponHideTest {

    private val requests = mutableListOf<String>()
    private val deleted = mutableListOf<String>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val receiptCoupons = object : ReceiptCouponDatabaseRepository by stub() {
        override suspend fun deleteByCouponCode(couponCode: String) { deleted += couponCode }
    }

    private val coupon = ReceiptCoupon(
        "guid-1", "", false, true,
        ReceiptCoupon.Data(
            ReceiptCoupon.Data.Promo(null, null, "C-77", true, "p-5", null, "-10%", "on milk", null, null, null, "receiptCoupon", "10", null),
            null,
        ),
        null,
    )

    private fun hide(status: Int, body: String, coupon: Coupon = this.coupon, promoCodes: PromoCodeDatabaseRepository = stub()): List<FullScreenCouponsEffect> = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(UsersCouponsApi::class.java)
        val arguments = FullScreenCouponsArguments(
            FullScreenCouponDataSourceAnalytics.COUPONS, false, "C-77", "p-5", "-10%", CouponType.ReceiptCoupon.Receipt, contentGuid = "guid-1",
        )
        val adapter = HideCouponAdapter(stub(), ListingErrorTextFormatter(RuntimeEnvironment.getApplication()), stub(), arguments)
        val middleware = HideCouponMiddleware<FullScreenCouponsEffect, FullScreenCouponsState>(
            adapter, CouponsRepositoryImpl(api, logger, stub()), receiptCoupons, promoCodes, stub(), stub(),
        )
        val state = FullScreenCouponsReducer.initialState(arguments, DeliveryType.pickup)
            .copy(couponState = FullScreenCouponsState.CouponState(coupon, "C-77", BarcodeType.CODE_128))
        middleware(flowOf(FullScreenCouponsEffect.CouponHide.Hide), flowOf(state)).toList()
    }

    @Test
    fun aRefusedHideKeepsTheCouponAndReportsTheFailure() {
        val effects = hide(500, """{"code":"X","message":"failed"}""")

        assertEquals(emptyList<String>(), deleted)
        assertTrue(effects.single() is FullScreenCouponsEffect.CouponHide.Fail)
    }

    @Test
    fun anAcceptedHideOfAPromoCodeDeletesItsSavedRow() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LentaDatabase::class.java).build()
        val promoCodes = PromoCodeDatabaseRepositoryImpl(database, database.promoCodeDao, AppDispatchersImpl(), logger)
        val promoCode = PromoCode(
            "guid-2", "",
            PromoCode.Data(
                PromoCode.Data.Promo(
                    "SOFT7", PromoCode.Data.Promo.DisplayType.PROMOCODE, null, null, null, null, "p-6", null, "for updating",
                    null, null, null, "promoCode", null, CouponClubType.NONE, false, false, null,
                ),
            ),
        )
        runBlocking { promoCodes.saveAll(listOf(promoCode)) }

        val effects = hide(200, """{"promoId":"guid-2","success":true}""", promoCode, promoCodes)

        assertTrue(effects.single() is FullScreenCouponsEffect.CouponHide.Success)
        assertEquals(null, runBlocking { promoCodes.getAll() })
    }

    @Test
    fun backWhileTheCouponIsStillLoadingLeavesTheScreen() {
        val commands = CommandBuffer(CompositeNavigator(emptySet()), logger) { it() }
        val arguments = FullScreenCouponsArguments(
            FullScreenCouponDataSourceAnalytics.COUPONS, false, "C-77", "p-5", "-10%", CouponType.ReceiptCoupon.Receipt, contentGuid = "guid-1",
        )
        val loading = FullScreenCouponsReducer.initialState(arguments, DeliveryType.pickup)
        val navigation = FullScreenCouponNavigationMiddleware(Router(commands), stub(), arguments)

        runBlocking { navigation(flowOf(NavigationEffect.Back), flowOf(loading)).toList() }

        assertEquals(listOf(CouponsCommand.Back), commands.pendingCommands)
    }
}
