package com.torletor.platform.lentapay.payment.types

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.lentapay.AccountsListRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.android.repository.LentaPayNetworkRepository
import com.torletor.platform.lentapay.payment.types.mvi.LentaPayPaymentTypesModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.middleware.ChangeCurrentSubscriptionMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.testing.cancelAndWait
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.LentaPayApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@RunWith(RobolectricTestRunner::class)
class ChangeMainAccountTest {

    private val models = mutableListOf<LentaPayPaymentTypesModel>()
    private val requests = mutableListOf<String>()
    private val accounts = AccountsListRepository()

    private fun <T> fake(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
        when {
            m.returnType == Boolean::class.javaPrimitiveType -> false
            m.returnType.isInterface -> fake(m.returnType)
            else -> null
        }
    })

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    private fun choose(accountId: String, status: Int, body: String): LentaPayPaymentTypesState = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(LentaPayApi::class.java)
        val logger = fake(LentaLogger::class.java)
        val middleware = ChangeCurrentSubscriptionMiddleware(
            LentaPayNetworkRepository(api, AppDispatchersImpl(), logger), accounts, fake(LentaPayAnalytics::class.java),
            LentaPayErrorTextFormatter(RuntimeEnvironment.getApplication()),
        )
        @Suppress("UNCHECKED_CAST")
        val handler = middleware as (Flow<LentaPayPaymentTypesEffect>, Flow<LentaPayPaymentTypesState>) -> Flow<LentaPayPaymentTypesEffect>
        val model = LentaPayPaymentTypesModel(
            setOf(handler), AppDispatchersImpl(), logger,
            LentaPayPaymentTypesArguments(PaymentStartScreen.PROFILE, preselectedTab = PaymentTypeTab.LENTA_PAY), MutableSharedFlow(),
        ).also { models += it }
        model.effect(LentaPayTabEffect.ChangeSubscriptionDialog.Show(accountId))
        model.effect(LentaPayTabEffect.ChangeSubscription.Start)
        withTimeout(20_000) { model.stateFlow.first { it.lentaPayState.error != null || it.lentaPayState.subscriptions.subscriptionList.isNotEmpty() } }
    }

    @Test
    fun aRefusedChangeKeepsTheAccountsAndShowsTheError() {
        val state = choose("acc-2", 500, """{"code":"X","message":"failed"}""")

        assertNotNull(state.lentaPayState.error)
        assertEquals(false, state.lentaPayState.isProcessLoading)
        assertTrue(state.lentaPayState.subscriptions.subscriptionList.isEmpty())
        assertTrue(runBlocking { accounts.inMemoryDataSharedFlow.first() }.isEmpty())
    }
}
