package com.torletor.platform.loyalty.tutorial

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lansatec.cardnumberone.data.repository.LoyaltyLimitsRepositoryImpl
import com.lansatec.core.log.LentaLogger
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter
import com.torletor.platform.loyalty.LoyaltyGlobalSnackbar
import com.torletor.platform.loyalty.analytics.additional.TutorialOpenScreenSource
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect
import com.torletor.platform.loyalty.tutorial.mvi.TutorialModel
import com.torletor.platform.loyalty.tutorial.mvi.TutorialState
import com.torletor.platform.loyalty.tutorial.mvi.middleware.LoyaltyLimitLoadMiddleware
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.UsersLoyaltyApi
import org.openapitools.client.infrastructure.Serializer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.talrolor.di.AppDispatchersImpl
import ru.talrolor.ui.loyalty.integrations.LoyaltyLimitsRemoteDataSourceImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialLimitsLoadTest {

    private val requests = mutableListOf<String>()
    private val answers = ArrayDeque<Pair<Int, String>>()
    private val snackbars = mutableListOf<GlobalSnackbar>()
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private lateinit var model: TutorialModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request().method + " " + chain.request().url.encodedPath
            val (status, body) = answers.removeFirst()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://gateway.test/")
            .addConverterFactory(Serializer.kotlinxSerializationJson.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(UsersLoyaltyApi::class.java)
        val notificator = object : GlobalSnackbarNotificator by stub() {
            override fun showSnackbar(snackbar: GlobalSnackbar, diagnostics: AppErrorDiagnosticsPayload?) { snackbars += snackbar }
        }
        val middleware = LoyaltyLimitLoadMiddleware(
            LoyaltyLimitsRemoteDataSourceImpl(LoyaltyLimitsRepositoryImpl(api, logger)), stub(), notificator,
            LoyaltyErrorTextFormatter(RuntimeEnvironment.getApplication()),
        )
        answers += 500 to """{"code":"X","message":"failed"}"""
        answers += 200 to """{"levelLimits":[{"value":3000},{"value":7000},{"value":15000}]}"""
        model = TutorialModel(
            setOf(middleware), AppDispatchersImpl(), logger, stub(),
            TutorialArguments(false, TutorialOpenScreenSource.ACHIEVMENTS, true), MutableSharedFlow(),
        )
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    private fun settled(done: (TutorialState) -> Boolean) = runBlocking { withTimeout(20_000) { model.stateFlow.first(done) } }

    @Test
    fun aFailedLoadOffersARepeatAndTheRepeatShowsTheLevelSums() {
        val failed = settled { !it.isLoading && it.isShowRepeat }
        assertEquals(listOf(null, null, null, null, null), failed.sums)
        assertEquals(1, snackbars.size)
        assertTrue(snackbars[0] is LoyaltyGlobalSnackbar.LoyaltyError)

        model.effect(TutorialEffect.LoyaltyLimit.Load)

        val loaded = settled { !it.isLoading && !it.isShowRepeat }
        assertEquals(listOf(3000, 7000, 15000), loaded.sums)
        assertEquals(listOf("GET /users/loyalty/limits", "GET /users/loyalty/limits"), requests)
    }
}
