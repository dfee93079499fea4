package com.torletor.platform.orderstatus

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusModel
import com.torletor.platform.orderstatus.mvi.OrderStatusRedesignVariant
import com.torletor.platform.orderstatus.mvi.middleware.AddEmailSaveMiddleware
import com.torletor.platform.orderstatus.mvi.middleware.OrderStatusSnackbarMiddleware
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.user.android.UserRepositoryApiGatewayImpl
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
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
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderReceiptEmailTest {

    private val requests = mutableListOf<String>()
    private val snackbars = mutableListOf<GlobalSnackbar>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val models = mutableListOf<OrderStatusModel>()
    private val profile = """{"lastName":"Petrova","firstName":"Anna","email":"anna@example.com","emailConfirmed":false,"sex":"F",
        "cellularPhone":"79990000000","cellularPhoneConfirmed":true,"birthDate":"1990-01-01","buyerId":1,"crmClientNumber":"c1",
        "consentPreferences":{},"communicationConsents":{}}"""

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    private fun saveEmail(typed: String, status: Int = 200): OrderStatusModel {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body((if (status == 200) profile else """{"code":"X","message":"failed","description":null,"class":null}""")
                    .toResponseBody("application/json".toMediaType())).build()
        }.build()
        val retrofit = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build()
        val gateway = UserRepositoryApiGatewayImpl(retrofit.create(), retrofit.create(), retrofit.create(), logger, stub(), stub(), stub())
        val notificator = object : GlobalSnackbarNotificator by stub() {
            override fun showSnackbar(snackbar: GlobalSnackbar, diagnostics: AppErrorDiagnosticsPayload?) { snackbars += snackbar }
        }
        val model = OrderStatusModel(
            setOf(
                AddEmailSaveMiddleware(gateway, AppDispatchersImpl()),
                OrderStatusSnackbarMiddleware(notificator, CartErrorTextFormatter(RuntimeEnvironment.getApplication()), "Email not saved"),
            ),
            AppDispatchersImpl(), logger, OrderStatusArguments(orderId = "42"), false, false, false, false, false,
            stub(false), stub(false), OrderStatusRedesignVariant.CONTROL,
        ).also { models += it }
        runBlocking { withTimeout(20_000) { model.store.effects.subscriptionCount.first { it == 3 } } }
        model.effect(OrderStatusEffect.AddEmail.EmailChanged(typed))
        model.effect(OrderStatusEffect.AddEmail.Save)
        return model
    }

    private fun settle(model: OrderStatusModel) = runBlocking {
        withTimeout(20_000) { while (snackbars.isEmpty() || model.stateFlow.value.addEmailState.isSaveLoading) delay(10) }
    }

    @Test
    fun aBadAddressIsNotSentAndARefusedSaveKeepsTheTypedEmail() {
        saveEmail("anna@")
        runBlocking { delay(300) }
        assertEquals(emptyList<String>(), requests)

        val model = saveEmail("anna@example.com", status = 500)
        settle(model)
        assertEquals(listOf<GlobalSnackbar>(ProfileGlobalSnackbar.ProfileError("Email not saved")), snackbars)
        assertEquals("anna@example.com", model.stateFlow.value.addEmailState.email)
    }
}
