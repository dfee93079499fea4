package com.lansatec.personalpromo.list

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.lansatec.personalpromo.PPDetailsSource
import com.lansatec.personalpromo.PPListSource
import com.lansatec.personalpromo.PersonalPromoCommand
import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.PersonalPromoListArguments
import com.lansatec.personalpromo.list.middleware.ObservePersonalPromoMiddleware
import com.lansatec.personalpromo.list.middleware.PersonalPromoNavigationMiddleware
import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.lansatec.personalpromo.list.mvi.PersonalPromoListModel
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.platform.personalpromo.PersonalPromotionsStoreImpl
import com.torletor.platform.personalpromo.data.repository.PersonalPromotionsRemoteDataSource
import com.torletor.platform.personalpromo.data.repository.PersonalPromotionsRepositoryImpl
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.UsersPromotionsApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PersonalPromoOpenDetailsTest {

    private val models = mutableListOf<PersonalPromoListModel>()
    private val opened = mutableListOf<Command>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val store = PersonalPromotionsStoreImpl()

    private fun promo(id: String, enabled: Boolean) = """{"id":"$id","contentGuid":"g$id","isSkusAvailable":false,
        "title":"Promo $id","subtitle":null,"description":null,"discount":"-20%","image":null,"backgroundImage":null,
        "validityStartDate":"2026-12-01","validityEndDate":"2026-12-31","barcodeType":"ean13","barcode":"1",
        "enabled":$enabled,"offerType":"regular","rulesFull":"r"}"""

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    private fun openDetailsFrom(source: PPListSource): PersonalPromoDetailsArguments {
        opened.clear()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body("""{"promotions":[${promo("p1", false)},${promo("p2", true)}]}""".toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(UsersPromotionsApi::class.java)
        val repository = PersonalPromotionsRepositoryImpl(PersonalPromotionsRemoteDataSource(AppDispatchersImpl(), api, logger), store, object : AuthStatusDataSource {
            override val isAuthorizedFlow = MutableStateFlow(true)
            override fun isAuthorized() = true
        })
        runBlocking { repository.load(PersonalPromoRequestType.ALL) }
        val router = Router(
            CommandBuffer(CompositeNavigator(setOf(object : Navigator {
                override fun canExecute(command: Command) = true
                override fun execute(command: Command) { opened += command }
            })), stub<LentaLogger>()) { it() }.apply { attach() },
        )
        val arguments = PersonalPromoListArguments(PersonalPromoRequestType.ALL, "Offers", source, PersonalPromoBucket.ALL)
        val model = PersonalPromoListModel(
            arguments, setOf(ObservePersonalPromoMiddleware(store, arguments), PersonalPromoNavigationMiddleware(router)),
            logger, AppDispatchersImpl(), DeliveryType.delivery,
        ).also { models += it }
        runBlocking { withTimeout(20_000) { model.stateFlow.first { it.wrappers.size == 2 } } }
        model.effect(PersonalPromoListEffect.Navigation.OpenDetails("p1", "Promo p1", 1, PersonalPromotion.OfferType.REGULAR))
        runBlocking { withTimeout(20_000) { while (opened.isEmpty()) delay(10) } }
        model.cancelAndWait()
        return (opened.single() as PersonalPromoCommand.OpenPersonalPromoDetails).arguments
    }

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun detailsOpenedFromTheBarOrTheZooMarketListKeepThatSource() {
        assertEquals(PPDetailsSource.LENTA_BAR_POFFERS, openDetailsFrom(PPListSource.LENTA_BAR).source)
        assertEquals(PPDetailsSource.ZOOMARKET_POFFERS, openDetailsFrom(PPListSource.ZOO_MARKET).source)
    }
}
