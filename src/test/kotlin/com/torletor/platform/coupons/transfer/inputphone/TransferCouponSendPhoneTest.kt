package com.torletor.platform.coupons.transfer.inputphone

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.data.CouponsRepositoryImpl
import com.torletor.platform.coupons.transfer.DefaultTransferCouponDateParser
import com.torletor.platform.coupons.transfer.InputPhoneArguments
import com.torletor.platform.coupons.transfer.inputphone.middleware.NavigationMiddleware
import com.torletor.platform.coupons.transfer.inputphone.middleware.SendPhoneMiddleware
import com.torletor.platform.entity.user.User
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.user.CachedUserRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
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
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferCouponSendPhoneTest {

    private val requests = mutableListOf<String>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), logger) { it() }
    private val models = mutableListOf<InputPhoneModel>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    private fun send(status: Int, body: String): InputPhoneState {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(UsersCouponsApi::class.java)
        val user = object : CachedUserRepository by stub() {
            override fun user() = User(null, null, null, "Anna", null, null, null, null, null, null, "79991112233", 1)
        }
        val model = InputPhoneModel(
            setOf(
                SendPhoneMiddleware(CouponsRepositoryImpl(api, logger, stub()), DefaultTransferCouponDateParser()),
                NavigationMiddleware(Router(buffer), user, Channel(Channel.UNLIMITED)),
            ),
            AppDispatchersImpl(), logger, InputPhoneArguments("SC-1", "Scratch card", "c-1"), Channel(Channel.UNLIMITED),
        ).also { models += it }
        model.effect(InputPhoneEffect.PhoneChanged("995554433", false))
        model.effect(InputPhoneEffect.SendPhone.Send)
        return runBlocking {
            withTimeout(20_000) { while (model.stateFlow.value.error == null && buffer.pendingCommands.isEmpty()) delay(10) }
            model.stateFlow.value
        }
    }

    @Test
    fun anSmsThatCannotBeSentStillOpensTheCodeScreenButOtherRefusalsStayOnThePhone() {
        send(400, """{"code":"CannotSendSms","message":"no sms","description":null,"nextTryAllowedAt":"2026-12-16T10:05:00Z","class":null}""")
        val args = (buffer.pendingCommands.single() as CouponsCommand.OpenInputCodeScreen).args
        assertEquals(Instant.parse("2026-12-16T10:05:00Z"), args.nextTryAllowedAt.toInstant())
        assertEquals("CannotSendSms", (args.error as ApiErrorNew).code)
        buffer.pendingCommands.clear()

        val refused = send(400, """{"code":"LimitExceeded","message":"later","description":null,"nextTryAllowedAt":null,"class":null}""")
        assertTrue(buffer.pendingCommands.isEmpty())
        assertEquals("LimitExceeded", (refused.error as ApiErrorNew).code)
    }
}
