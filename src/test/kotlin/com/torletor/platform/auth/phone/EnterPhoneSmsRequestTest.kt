package com.torletor.platform.auth.phone

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.auth.DefaultAuthFeature
import com.torletor.kmp.auth.analytics.EnterPhoneAnalyticSource
import com.torletor.kmp.auth.common.GatewayEnterPhoneApiClient
import com.torletor.kmp.auth.common.SmsApiVersion
import com.torletor.kmp.auth.confirmphonecall.data.GatewayConfirmPhoneCallApiClient
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneConfig
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneEffect
import com.torletor.kmp.auth.entersms.data.GatewayEnterSmsApiClient
import com.torletor.kmp.auth.methodselection.data.GatewaySocialAuthClient
import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.platform.auth.AuthGlobalSnackbar
import com.torletor.platform.auth.phone.middleware.EnterPhonePlatformMiddleware
import com.torletor.platform.auth.phone.viewstate.EnterPhoneLocalUiState
import com.torletor.platform.auth.phone.viewstate.SupportBottomSheetViewState
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class EnterPhoneSmsRequestTest {

    private val features = SupervisorJob()
    private val sent = CopyOnWriteArrayList<String>()
    private val snackbars = CopyOnWriteArrayList<Any>()
    private var answer = NetworkResponse(200, TreeMap(), """{"sent":true,"timeout":60,"provider":"sms"}""".encodeToByteArray())
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            sent += request.path + " " + (request.body as GatewayBody.Bytes).bytes.decodeToString()
            return NetworkResult.Answered(answer)
        }
    }
    private val arguments = EnterPhoneArguments(EnterPhoneSource.CATALOG, AvailableDiscountsNewbieOfferTrigger.NONE, false, "cart", false, null)
    private var local = EnterPhoneLocalUiState(
        stub(), arguments, SupportBottomSheetViewState(false, SupportViewState()), false, null, false, false, false,
    )

    private fun submit(phone: String) = runBlocking {
        val phoneClient = GatewayEnterPhoneApiClient(transport, transport)
        val feature = DefaultAuthFeature(
            phoneClient, GatewayEnterSmsApiClient(transport, transport, phoneClient),
            GatewayConfirmPhoneCallApiClient(transport, phoneClient), stub<Analytics>(), stub(),
            stub<com.torletor.kmp.log.LentaLogger>(), Dispatchers.Main + features, GatewaySocialAuthClient(transport),
        )
        val notificator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GlobalSnackbarNotificator::class.java)) { _, _, args ->
            snackbars += args[0]
        } as GlobalSnackbarNotificator
        val link = EnterPhonePlatformMiddleware.LegalLink("Rules", "https://shop.example/rules")
        val platform = EnterPhonePlatformMiddleware(
            CoroutineScope(SupervisorJob(features) + Dispatchers.Main),
            EnterPhonePlatformMiddleware.Dependencies(
                arguments, Router(commands), stub(), stub(), EnterPhonePlatformMiddleware.LegalDependencies(link, link, link, false, false),
                stub(), stub(), {}, { null }, notificator, "No internet", "Timeout", "Unknown error", {},
            ),
        ) { transform -> local = local.transform() }
        val model = feature.createEnterPhone(EnterPhoneConfig(SmsApiVersion.V1, EnterPhoneAnalyticSource.CHECKOUT, false), setOf(platform.middleware))
        model.start()
        model.effect(EnterPhoneEffect.ConsentChanged(true))
        model.effect(EnterPhoneEffect.PhoneChanged(phone))
        model.effect(EnterPhoneEffect.Submit)
        withTimeoutOrNull(2_000) { while (commands.pendingCommands.isEmpty() && snackbars.isEmpty() && !local.isShowInfoForDeleteUserBottomSheet) delay(10) }
        delay(200)
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        CoroutineScope(features).cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aShortPhoneIsNotSentAndRefusalsShowTheServersWordsOrTheBlockedSheet() {
        submit("12345678")
        assertEquals(emptyList<String>(), sent)
        assertEquals(emptyList<Any>(), commands.pendingCommands.toList())

        answer = NetworkResponse(400, TreeMap(), """{"code":"LIMIT","message":"Too many codes"}""".encodeToByteArray())
        submit("123456789")
        assertEquals(listOf(AuthGlobalSnackbar.EnterSmsError("Too many codes")), snackbars)

        answer = NetworkResponse(409, TreeMap(), """{"code":"USER_BLOCKED","message":"Blocked"}""".encodeToByteArray())
        submit("123456789")
        assertEquals(true, local.isShowInfoForDeleteUserBottomSheet)
        assertEquals(emptyList<Any>(), commands.pendingCommands.toList())
    }
}
