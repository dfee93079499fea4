package com.torletor.kmp.auth

import android.app.Application
import android.content.Context
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.auth.analytics.EnterSmsAnalyticSource
import com.torletor.kmp.auth.common.GatewayEnterPhoneApiClient
import com.torletor.kmp.auth.common.SmsApiVersion
import com.torletor.kmp.auth.confirmphonecall.data.GatewayConfirmPhoneCallApiClient
import com.torletor.kmp.auth.entersms.data.GatewayEnterSmsApiClient
import com.torletor.kmp.auth.entersms.mvi.EnterSmsConfig
import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect
import com.torletor.kmp.auth.methodselection.data.GatewaySocialAuthClient
import com.torletor.kmp.auth.tokens.PassportLogin
import com.torletor.kmp.auth.tokens.SessionEpochs
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl
import com.torletor.platform.entity.user.User
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.time.Clock
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.config.preference.PreferencesImpl
import ru.talrolor.network.NetworkStorage
import ru.talrolor.network.NetworkStorageTokenProvider
import ru.talrolor.network.passport.AndroidSessionStatePortPassport
import ru.talrolor.network.passport.AndroidSessionStatePortSession
import ru.talrolor.runtime.brand.RuntimeBrandContextDataSource
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnterSmsSignInTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val brands = RuntimeBrandContextDataSource(CoroutineScope(Job()), stub<Brand>("RETAIL"), ApplicationType.RETAIL)
    private val storage = NetworkStorage(
        context.getSharedPreferences("network", Context.MODE_PRIVATE), stub<LentaLogger>(), brands,
    )
    private val preferences = PreferencesImpl(context, brands)
    private val sent = mutableListOf<String>()
    private val seen = MutableStateFlow(listOf<EnterSmsEffect>())
    private var usersLoaded = 0
    private val features = SupervisorJob()

    private fun signIn(status: Int, body: String) {
        val transport = object : GatewayTransport {
            override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
            override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
                sent += request.path + " " + (request.body as GatewayBody.Bytes).bytes.decodeToString()
                return NetworkResult.Answered(NetworkResponse(status, TreeMap(), body.encodeToByteArray()))
            }
        }
        val phoneClient = GatewayEnterPhoneApiClient(transport, transport)
        val feature = DefaultAuthFeature(
            phoneClient, GatewayEnterSmsApiClient(transport, transport, phoneClient),
            GatewayConfirmPhoneCallApiClient(transport, phoneClient), stub<Analytics>(), stub<Toggle>(),
            stub<com.torletor.kmp.log.LentaLogger>(), Dispatchers.Main + features, GatewaySocialAuthClient(transport),
        )
        val login = PassportLogin(
            AndroidSessionStatePortPassport(NetworkStorageTokenProvider(storage), storage, Clock.systemUTC(), preferences),
            AndroidSessionStatePortSession(
                NetworkStorageTokenProvider(storage),
                AuthStatusDataSourceModule().provideAuthStatusRepository(preferences.authFlow),
                preferences,
                storage,
            ),
            SessionEpochs(),
            kotlin.time.Clock.System,
        )
        val finalizer = EnterSmsSessionFinalizerImpl(
            login, stub<TogglesRepository>(false), {}, { usersLoaded++; User(null, null, null, null, null, null, null, null, null, null, null, null) },
            { preferences.getIsAuthorized() }, {},
        )
        val model = feature.createEnterSms(
            EnterSmsConfig("1234567", 60, SmsApiVersion.V1, false, false, EnterSmsAnalyticSource.LOGIN),
            finalizer,
            setOf({ effects, _ -> effects.onEach { e -> seen.update { it + e } }.filter { false } }),
        )
        model.start()
        model.effect(EnterSmsEffect.CodeChanged("12"))
        model.effect(EnterSmsEffect.CodeChanged("1234"))
        runBlocking {
            withTimeout(20_000) {
                seen.first { list ->
                    list.any { it is EnterSmsEffect.AuthorizationSucceeded || it is EnterSmsEffect.VerificationFailed }
                }
            }
        }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        CoroutineScope(features).cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aRejectedCodeKeepsTheUserSignedOut() {
        signIn(400, """{"code":"INVALID_CODE","message":"wrong code"}""")

        assertEquals(1, sent.size)
        assertNull(storage.getToken())
        assertFalse(preferences.getIsAuthorized())
        assertEquals(0, usersLoaded)
        assertTrue(seen.value.any { it is EnterSmsEffect.VerificationFailed })
    }
}
