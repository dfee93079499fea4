package com.torletor.kmp.auth.tokens

import android.app.Application
import android.content.Context
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.AuthScheme
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.RefreshOutcome
import com.torletor.platform.application.type.ApplicationType
import com.torletor.testing.stub
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.config.preference.PreferencesImpl
import ru.talrolor.network.NetworkStorage
import ru.talrolor.network.NetworkStorageTokenProvider
import ru.talrolor.network.passport.AndroidSessionStatePortPassport
import ru.talrolor.runtime.brand.RuntimeBrandContextDataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PassportRefreshTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Job())
    private val brands = RuntimeBrandContextDataSource(scope, stub<Brand>("RETAIL"), ApplicationType.RETAIL)
    private val prefs = context.getSharedPreferences("network", Context.MODE_PRIVATE).apply {
        edit().putString("passportRefreshToken", "old-refresh").commit()
    }
    private val storage = NetworkStorage(prefs, stub<LentaLogger>(), brands)
    private val epochs = SessionEpochs()
    private val rejected = mutableListOf<Pair<Long, Long>>()
    private val sent = mutableListOf<String>()
    private var answer: NetworkResult = NetworkResult.Failed(NetworkFailureReason.UNKNOWN)
    private val authorization = PassportAuthorization(
        AndroidSessionStatePortPassport(
            NetworkStorageTokenProvider(storage), storage,
            Clock.fixed(Instant.ofEpochSecond(1_700_000_000), ZoneOffset.UTC), PreferencesImpl(context, brands),
        ),
        epochs,
        { session, credentials -> rejected += session to credentials },
        { AuthScheme.PASSPORT },
        object : GatewayTransport {
            override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
            override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
                sent += request.path + " " + (request.body as GatewayBody.Bytes).bytes.decodeToString()
                return answer
            }
        },
        scope,
    )

    private fun answered(status: Int, body: String) =
        NetworkResult.Answered(NetworkResponse(status, TreeMap(), body.encodeToByteArray()))

    @Test
    fun aRefreshSendsTheStoredTokenAndKeepsTheNewPair() = runBlocking {
        answer = answered(200, """{"accessToken":"access-2","expiresIn":3600,"refreshToken":"refresh-2"}""")

        assertSame(RefreshOutcome.Refreshed, authorization.refresh(0))

        assertEquals(listOf("""/auth/passport/token/refresh {"refreshToken":"old-refresh"}"""), sent)
        assertEquals(listOf("access-2", "refresh-2"), listOf(storage.getPassportToken(), storage.getPassportRefreshToken()))
        assertEquals(1_700_003_600L, storage.getPassportTokenExpiresAt())
        assertEquals("refresh-2", prefs.getString("passportRefreshToken:lo", null))
    }

    @Test
    fun aRejectedTokenIsReportedAndAStaleSessionSendsNothing() = runBlocking {
        answer = answered(400, """{"code":"INVALID_GRANT","message":"expired"}""")
        val failed = authorization.refresh(0) as RefreshOutcome.Failed
        assertEquals(400, (failed.cause as NetworkResult.Answered).response.statusCode)
        assertEquals(listOf(0L to 0L), rejected)

        epochs.next()
        val stale = (authorization.refresh(0) as RefreshOutcome.Failed).cause as NetworkResult.Failed
        assertEquals(NetworkFailureReason.CANCELLED, stale.reason)
        assertEquals(1, sent.size)
        assertEquals("old-refresh", storage.getPassportRefreshToken())
    }
}
