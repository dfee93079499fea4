package com.lansatec.personalpromo.list

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.lansatec.personalpromo.PPListSource
import com.lansatec.personalpromo.PersonalPromoGlobalSnackbar
import com.lansatec.personalpromo.PersonalPromoListArguments
import com.lansatec.personalpromo.common.PersonalPromoErrorTextFormatter
import com.lansatec.personalpromo.di.list.ListActivateEffectFilter
import com.lansatec.personalpromo.di.list.ListActivationFailedMapper
import com.lansatec.personalpromo.di.list.ListActivationSuccessMapper
import com.lansatec.personalpromo.di.list.ListPromoIdSelector
import com.lansatec.personalpromo.list.middleware.ActivateMiddleware
import com.lansatec.personalpromo.list.middleware.ObservePersonalPromoMiddleware
import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.lansatec.personalpromo.list.mvi.PersonalPromoListModel
import com.lansatec.personalpromo.list.mvi.PersonalPromoListState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.platform.personalpromo.PersonalPromotionsStoreImpl
import com.torletor.platform.personalpromo.data.repository.PersonalPromotionsRemoteDataSource
import com.torletor.platform.personalpromo.data.repository.PersonalPromotionsRepositoryImpl
import com.torletor.testing.cancelAndWait
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.UsersPromotionsApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalPromoActivationTest {

    private val requests = CopyOnWriteArrayList<String>()
    private val snackbars = mutableListOf<GlobalSnackbar>()
    private var activation = 200 to """{"results":[{"promoId":"p1","success":true}]}"""
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val store = PersonalPromotionsStoreImpl()
    private val repository = PersonalPromotionsRepositoryImpl(remote(), store, object : AuthStatusDataSource {
        override val isAuthorizedFlow = MutableStateFlow(true)
        override fun isAuthorized() = true
    })
    private val model by lazy {
        val snackbar = object : GlobalSnackbarNotificator {
            override fun showSnackbar(snackbar: GlobalSnackbar, diagnostics: com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload?) {
                snackbars += snackbar
            }
        }
        val arguments = PersonalPromoListArguments(PersonalPromoRequestType.ALL, "Offers", PPListSource.MAIN_PAGE, PersonalPromoBucket.ALL)
        val activate = ActivateMiddleware<PersonalPromoListEffect, PersonalPromoListState>(
            repository, PersonalPromoErrorTextFormatter(RuntimeEnvironment.getApplication()), snackbar,
            ListActivateEffectFilter(), ListPromoIdSelector(), ListActivationSuccessMapper(), ListActivationFailedMapper(),
        )
        PersonalPromoListModel(
            arguments, setOf(ObservePersonalPromoMiddleware(store, arguments), activate), logger, AppDispatchersImpl(), DeliveryType.delivery,
        )
    }

    private fun promo(id: String, enabled: Boolean, offerType: String) = """{"id":"$id","contentGuid":"g$id","isSkusAvailable":false,
        "title":"Promo $id","subtitle":null,"description":null,"discount":"-20%","image":null,"backgroundImage":null,
        "validityStartDate":"2026-12-01","validityEndDate":"2026-12-31","barcodeType":"ean13","barcode":"1",
        "enabled":$enabled,"offerType":"$offerType","rulesFull":"r"}"""

    private fun remote(): PersonalPromotionsRemoteDataSource {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + "?" + chain.request().url.query + " " + sent
            val (code, body) = if (chain.request().method == "GET") {
                200 to """{"promotions":[${promo("p1", false, "delivery")},${promo("p2", true, "regular")}]}"""
            } else activation
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(UsersPromotionsApi::class.java)
        return PersonalPromotionsRemoteDataSource(AppDispatchersImpl(), api, logger)
    }

    private fun activate(id: String) = runBlocking {
        val sent = requests.size
        model.effect(PersonalPromoListEffect.Activate(id, "Promo $id", 0, PersonalPromotion.OfferType.DELIVERY))
        withTimeout(20_000) { while (requests.size <= sent || model.stateFlow.value.wrappers.any { it.isActivating }) delay(10) }
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        runBlocking { repository.load(PersonalPromoRequestType.ALL) }
    }

    @After
    fun tearDown() {
        model.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aRejectedActivationFailsSilentlyAndAFailedRequestShowsTheServerMessage() {
        activation = 200 to """{"results":[{"promoId":"p1","success":false}]}"""
        activate("p1")
        assertTrue(snackbars.isEmpty())

        activation = 500 to """{"code":"X","message":"promo closed"}"""
        activate("p1")
        assertEquals(listOf<GlobalSnackbar>(PersonalPromoGlobalSnackbar.PersonalPromoError("promo closed")), snackbars)
        assertFalse(store.observe(PersonalPromoBucket.ALL).value.single { it.id == "p1" }.enabled)
    }
}
