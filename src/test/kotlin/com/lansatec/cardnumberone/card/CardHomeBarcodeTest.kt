package com.lansatec.cardnumberone.card

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.cardnumberone.CardHomeModel
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.data.repository.BonusCardsRepositoryImpl
import com.lansatec.cardnumberone.data.repository.BonusCardsTimeIntervalRepositoryImpl
import com.lansatec.cardnumberone.data.repository.CachedBonusCardsRepositoryImpl
import com.lansatec.cardnumberone.middleware.RefreshAllMiddleware
import com.lansatec.cardnumberone.middleware.bonuscards.AuthStateMiddleware
import com.lansatec.cardnumberone.middleware.bonuscards.GetBonusCardsMiddleware
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.BonusCardsApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CardHomeBarcodeTest {

    private val models = mutableListOf<CardHomeModel>()
    private val requests = Collections.synchronizedList(mutableListOf<String>())

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private fun model(signedIn: Boolean): CardHomeModel {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request().method + " " + chain.request().url.encodedPath
            val body = """{"timeInterval":"60","subscriptionStatus":"activated",
                "cards":[{"cardCode":"7001 2345","cardNumber":"2775001234567","cardType":"regular","cardStatus":"active"}]}"""
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(BonusCardsApi::class.java)
        val auth = object : AuthStatusDataSource {
            override val isAuthorizedFlow = MutableStateFlow(signedIn)
            override fun isAuthorized() = signedIn
        }
        val logger = fake<LentaLogger>()
        val middlewares = setOf(
            AuthStateMiddleware(auth),
            RefreshAllMiddleware(),
            GetBonusCardsMiddleware(
                BonusCardsRepositoryImpl(api, AppDispatchersImpl(), logger),
                CachedBonusCardsRepositoryImpl(stub<PreferencesApi>(), logger),
                BonusCardsTimeIntervalRepositoryImpl(auth), stub(), logger,
            ),
        )
        return CardHomeModel(middlewares, AppDispatchersImpl(), logger, fake<TogglesRepository>(), DeliveryType.delivery, false).also { models += it }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun aGuestGetsNoCardRequestAndTheBarcodeAreaStopsWaiting() = runBlocking {
        val model = model(signedIn = false)

        model.effect(CardHomeStore.Effect.Barcode.GetBonusCards())
        val state = withTimeout(20_000) { model.stateFlow.first { it.fetchedResults.isBarcodeFetched } }

        assertEquals(emptyList<String>(), requests)
        assertNull(state.bonusCardsState.fetchedBonusCards)
        assertEquals(false, state.isAuthorized)
    }
}
