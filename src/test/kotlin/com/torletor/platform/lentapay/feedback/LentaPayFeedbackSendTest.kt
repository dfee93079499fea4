package com.torletor.platform.lentapay.feedback

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.core.log.LentaLogger
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.android.repository.LentaPayNetworkRepository
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackModel
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackState
import com.torletor.platform.lentapay.feedback.mvi.midleware.NavigationMiddleware
import com.torletor.platform.lentapay.feedback.mvi.midleware.SendFeedbackMiddleware
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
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
import org.openapitools.client.apis.LentaPayApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class LentaPayFeedbackSendTest {

    private val requests = mutableListOf<String>()
    private val snackbars = mutableListOf<GlobalSnackbar>()
    private val models = mutableListOf<LentaPayFeedbackModel>()

    private fun <T> fake(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
        when {
            m.returnType == Boolean::class.javaPrimitiveType -> false
            m.returnType.isInterface -> fake(m.returnType)
            else -> null
        }
    })

    private val logger = fake(LentaLogger::class.java)
    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), logger) { it() }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    private fun rateAndSend(status: Int, body: String): LentaPayFeedbackState = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val sent = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            requests += chain.request().method + " " + chain.request().url.encodedPath + " " + sent
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(LentaPayApi::class.java)
        val notificator = object : GlobalSnackbarNotificator by stub() {
            override fun showSnackbar(snackbar: GlobalSnackbar, diagnostics: AppErrorDiagnosticsPayload?) { snackbars += snackbar }
        }
        val analytics = fake(LentaPayAnalytics::class.java)
        @Suppress("UNCHECKED_CAST")
        val navigation = NavigationMiddleware(notificator, Router(buffer), analytics)
            as (Flow<LentaPayFeedbackEffect>, Flow<LentaPayFeedbackState>) -> Flow<LentaPayFeedbackEffect>
        val model = LentaPayFeedbackModel(
            setOf(
                SendFeedbackMiddleware(
                    LentaPayNetworkRepository(api, AppDispatchersImpl(), logger), analytics,
                    LentaPayErrorTextFormatter(RuntimeEnvironment.getApplication()), notificator,
                ),
                navigation,
            ),
            AppDispatchersImpl(), logger, LentaPayFeedbackArguments(indexOfSelectedRating = 4),
        ).also { models += it }
        model.effect(LentaPayFeedbackEffect.Stars.Clicked(3))
        model.effect(LentaPayFeedbackEffect.Comment.TextChanged("Paid in a second"))
        model.effect(LentaPayFeedbackEffect.SendFeedback.Start)
        withTimeout(20_000) { while (snackbars.isEmpty() || model.stateFlow.value.isSendFeedbackLoading) delay(10) }
        model.stateFlow.value
    }

    @Test
    fun aRefusedFeedbackShowsTheErrorAndKeepsTheScreenWithTheComment() {
        val state = rateAndSend(500, """{"code":"X","message":"failed","description":null,"class":null}""")

        assertTrue(buffer.pendingCommands.isEmpty())
        assertTrue(snackbars.single() is LentaPayGlobalSnackbar.ErrorMessage)
        assertEquals("Paid in a second", state.comment)
        assertEquals(3, state.ratingState.indexOfSelectedRating)
    }
}
