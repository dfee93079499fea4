package com.torletor.platform.rate.startrateorder

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayQuery
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.monolith.MonolithTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.rate.DefaultRateFeature
import com.torletor.kmp.rate.data.RateFeedbackHttpClient
import com.torletor.kmp.rate.startrate.mvi.StartRateConfig
import com.torletor.kmp.rate.startrate.mvi.StartRateEffect
import com.torletor.kmp.rate.startrate.mvi.StartRateEntrySource
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.data.AndroidRateDraftGateway
import com.torletor.platform.rate.startrateorder.data.AndroidStartRateLookup
import com.torletor.platform.rate.startrateorder.middleware.StartRatePlatformMiddleware
import com.torletor.platform.user.CheckRateOrderShownDataSource
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class StartRateDraftTest {

    private val sent = CopyOnWriteArrayList<String>()
    private val shown = CopyOnWriteArrayList<String>()
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            val query = (request.query as? GatewayQuery.Items)?.items.orEmpty().joinToString("&") { "${it.name}=${it.value}" }
            sent += "${request.method} ${request.path}?$query " + (request.body as? GatewayBody.Bytes)?.bytes?.decodeToString().orEmpty()
            return NetworkResult.Answered(NetworkResponse(200, TreeMap(), """{"success":true}""".encodeToByteArray()))
        }
    }

    private fun prompt(newRate: Boolean): (StartRateEffect) -> Unit {
        val logger = stub<LentaLogger>()
        val feedback = RateFeedbackHttpClient(transport, stub<MonolithTransport>())
        val toggle = object : Toggle {
            override val experimentsHeader = MutableStateFlow<String?>(null)
            override fun rawValue(key: String) = if (newRate && key == "exp_cl_new_csi") "test" else null
        }
        val feature = DefaultRateFeature(
            AndroidStartRateLookup(stub<OrderRepository>(), stub<PaymentAvailableRepository>(), feedback), stub<Analytics>(),
            stub<com.torletor.kmp.log.LentaLogger>(), Dispatchers.Main + features, toggle,
        )
        val marks = object : CheckRateOrderShownDataSource {
            override fun setShown(orderId: String) { shown += orderId }
            override fun setShowedInSession(orderId: String) = Unit
        }
        val config = StartRateConfig(
            "42", StartRateEntrySource.MAIN_PAGE, true, false, null, false, false, emptyList(), 3, "250", 0, null, false, null,
            "DELIVERED", false, false, null, null, null, null, emptyList(),
        )
        val model = feature.createStart(config, AndroidRateDraftGateway(feedback, logger), setOf(StartRatePlatformMiddleware(Router(commands), marks, logger).middleware))
        model.start()
        runBlocking { delay(300) }
        return model::effect
    }

    private fun awaitCommand(): Any = runBlocking {
        withTimeout(20_000) { while (commands.pendingCommands.isEmpty()) delay(10) }
        commands.pendingCommands.poll()!!
    }

    private val main = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val features = SupervisorJob()

    @Before
    fun setUp() = Dispatchers.setMain(main)

    @After
    fun tearDown() {
        CoroutineScope(features).cancelAndWait()
        Dispatchers.resetMain()
        main.close()
    }

    @Test
    fun aNewRateKeepsTheStarsAsADraftAndDropsItOnClose() {
        val send = prompt(newRate = true)
        send(StartRateEffect.CommentStartRateChanged(4))
        awaitCommand()
        send(StartRateEffect.Close)
        awaitCommand()
        runBlocking { withTimeout(20_000) { while (sent.size < 2) delay(10) } }

        assertEquals(true, sent[0].startsWith("POST /feedback/send? ") && sent[0].contains("\"purchaseId\":\"42\",\"rating\":5"))
        assertEquals(true, sent[0].contains("\"draft\":true"))
        assertEquals("DELETE /feedback/cancel?purchaseId=42", sent[1].trim())
        assertEquals(emptyList<String>(), shown)
    }

    @Test
    fun closingAnOlderPromptMarksTheOrderShownWithoutADraft() {
        prompt(newRate = false)(StartRateEffect.Close)

        assertEquals(RateCommand.DismissDialog("rate_order_flow"), awaitCommand())
        assertEquals(listOf("42"), shown)
        assertEquals(emptyList<String>(), sent)
    }
}
