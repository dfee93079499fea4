package com.torletor.platform.pushtoken

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.gateway.api.v2.api.UsersTokensApi
import com.gateway.api.v2.infrastructure.ApiOptions
import com.gateway.api.v2.model.SuccessResponse
import com.gateway.api.v2.model.TokensRequest
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.services.api.ServicesApiType
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.lansatec.core.services.api.availability.ServicesApiAvailabilityResolver
import com.lansatec.core.services.api.availability.ServicesApiAvailabilityResult
import com.lorsatro.core.CoreAnalytics
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus
import com.torletor.platform.pushtoken.android.delivery.PushTokenSessionTransitionLock
import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import ru.talrolor.config.preference.PreferencesImpl
import ru.talrolor.di.AppDispatchersImpl
import ru.talrolor.notification.TokenServicesImpl
import ru.talrolor.notifications.analytics.PushTokenProductAnalyticsImpl
import ru.talrolor.runtime.brand.RuntimeBrandContextDataSource
import ru.talrolor.workers.PushTokenDeliveryWorkScheduler
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushTokenDeliveryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val sent = mutableListOf<TokensRequest>()
    private var answer: () -> Response<SuccessResponse> = { Response.success(SuccessResponse(SuccessResponse.Code.SUCCESS, "")) }
    private lateinit var preferences: PreferencesImpl
    private lateinit var repository: PushTokenRepositoryImpl

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            "LENTA".takeIf { method.name == "getCurrentBrand" }
        } as T

    @Before
    fun setUp() {
        WorkManager.initialize(context, Configuration.Builder().build())
        val api = object : UsersTokensApi {
            override suspend fun saveUserTokens(tokensRequest: TokensRequest, apiOptions: ApiOptions): Response<SuccessResponse> {
                sent += tokensRequest
                return answer()
            }
        }
        val available = ServicesApiAvailabilityResolver(
            listOf(ServicesApiType.GOOGLE_PLAY),
            mapOf(ServicesApiType.GOOGLE_PLAY to ServicesApiAvailability.AvailabilityChecker { ServicesApiAvailabilityResult(true, ServicesApiAvailabilityResult.Category.AVAILABLE, null) }),
        )
        val logger = unused<LentaLogger>()
        preferences = PreferencesImpl(context, RuntimeBrandContextDataSource(GlobalScope, unused<Brand>(), ApplicationType.LENTA))
        repository = PushTokenRepositoryImpl(
            AppDispatchersImpl(), api, TokenServicesImpl(logger, MutableSharedFlow(), context), available, logger,
            unused<TogglesRepository>(), preferences, preferences,
            PushTokenDeliveryWorkScheduler { WorkManager.getInstance(context) }, PushTokenSessionTransitionLock(), {},
            PushTokenProductAnalyticsImpl(unused<CoreAnalytics>()),
        )
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    private fun save(token: String) = runBlocking {
        repository.save(PushTokenOperationTrigger.WORKER, null, false, token)
    }

    private fun failWith(code: Int, headers: Headers = Headers.headersOf()) {
        answer = {
            Response.error(
                "".toResponseBody(),
                okhttp3.Response.Builder().code(code).message("error").headers(headers)
                    .protocol(okhttp3.Protocol.HTTP_1_1).request(okhttp3.Request.Builder().url("http://localhost/").build())
                    .build(),
            )
        }
    }

    private fun scheduledWork(generationId: String): List<WorkInfo> = WorkManager.getInstance(context)
        .getWorkInfosByTag("push-token-delivery:GOOGLE_PLAY:generation:$generationId").get()

    @Test
    fun aNewTokenIsRegisteredOnceAndKept() {
        val result = save("token-1")

        assertTrue(result is PushTokenSaveResult.ConfirmedSuccess)
        assertEquals("token-1", sent.single().token)
        assertEquals(TokensRequest.PushServiceType.FCM, sent.single().pushServiceType)
        assertEquals("token-1", preferences.getPushToken("GOOGLE_PLAY"))
        assertEquals(PushTokenDeliveryStatus.CONFIRMED, preferences.read(ServicesApiType.GOOGLE_PLAY)!!.status)

        val again = save("token-1") as PushTokenSaveResult.Pending
        assertTrue(again.outcomes.single() is PushTokenSaveResult.Outcome.NoOperation)
        assertEquals(1, sent.size)
    }

    @Test
    fun aServerErrorIsRetriedNoSoonerThanRetryAfter() {
        failWith(503, Headers.headersOf("Retry-After", "120"))
        val before = System.currentTimeMillis()

        assertTrue(save("token-2") is PushTokenSaveResult.Pending)

        val record = preferences.read(ServicesApiType.GOOGLE_PLAY)!!
        assertEquals(PushTokenDeliveryStatus.RETRY_SCHEDULED, record.status)
        assertTrue(record.nextAttemptAtEpochMs!! >= before + 120_000)
        assertTrue(scheduledWork(record.generationId).any { it.state == WorkInfo.State.ENQUEUED && it.initialDelayMillis == 120_000L })
        assertNull(preferences.getPushToken("GOOGLE_PLAY"))
    }

    @Test
    fun anAuthErrorWaitsAndAClientErrorEndsTheGeneration() {
        failWith(401)
        assertTrue(save("token-3") is PushTokenSaveResult.Pending)
        assertEquals(PushTokenDeliveryStatus.WAITING_AUTH, preferences.read(ServicesApiType.GOOGLE_PLAY)!!.status)

        failWith(400)
        val failed = save("token-4") as PushTokenSaveResult.Failure
        val outcome = failed.outcomes.single() as PushTokenSaveResult.Outcome.Failed
        assertEquals(PushTokenSaveResult.FailureReason.HttpError(400), outcome.reason)
        val ended = preferences.read(ServicesApiType.GOOGLE_PLAY)!!
        assertEquals(PushTokenDeliveryStatus.TERMINAL, ended.status)
        assertNotNull(ended.lastFailure)
        assertNull(preferences.getPushToken("GOOGLE_PLAY"))
    }
}
