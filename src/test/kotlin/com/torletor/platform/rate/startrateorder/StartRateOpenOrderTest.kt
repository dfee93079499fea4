package com.torletor.platform.rate.startrateorder

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.log.LentaLogger as KmpLogger
import com.torletor.kmp.monolith.MonolithTransport
import com.torletor.kmp.rate.DefaultRateFeature
import com.torletor.kmp.rate.data.RateFeedbackHttpClient
import com.torletor.kmp.rate.startrate.mvi.StartRateConfig
import com.torletor.kmp.rate.startrate.mvi.StartRateEffect
import com.torletor.kmp.rate.startrate.mvi.StartRateEntrySource
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.data.AndroidRateDraftGateway
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.platform.rate.startrateorder.data.AndroidStartRateLookup
import com.torletor.platform.rate.startrateorder.middleware.StartRatePlatformMiddleware
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class StartRateOpenOrderTest {

    private val features = SupervisorJob()
    private val scheduler = TestCoroutineScheduler()
    private val opened = mutableListOf<Command>()
    private val lookups = mutableListOf<Any?>()
    private val orders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrderRepository::class.java)) { _, m, a ->
        check(m.name == "orderLookup") { "unexpected ${m.name}" }
        lookups += a[0]
        NetworkResult.Error<Any, BaseNetworkError>(ApiErrorNew(httpCode = 404, message = "none"), null, null)
    } as OrderRepository

    private fun starTapped(fullScreen: Boolean, star: Int): List<Command> {
        val logger = stub<LentaLogger>()
        val feedback = RateFeedbackHttpClient(stub<GatewayTransport>(), stub<MonolithTransport>())
        val feature = DefaultRateFeature(
            AndroidStartRateLookup(orders, stub<PaymentAvailableRepository>(), feedback), stub<Analytics>(), stub<KmpLogger>(),
            Dispatchers.Main + features, stub<Toggle>(),
        )
        val router = Router(
            CommandBuffer(CompositeNavigator(setOf(object : Navigator {
                override fun canExecute(command: Command) = true
                override fun execute(command: Command) { opened += command }
            })), logger) { it() }.apply { attach() },
        )
        val model = feature.createStart(
            StartRateConfig(
                "42", StartRateEntrySource.ORDER_HISTORY, false, fullScreen, null, false, true, listOf("a.png"), 3, "1250.50",
                1_780_000_000_000L, "courier", false, null, null, false, true, null, "Picker", null, "Courier",
                listOf(StartRateFeedbackOption("7", "Slow delivery", null)),
            ),
            AndroidRateDraftGateway(feedback, logger),
            setOf(StartRatePlatformMiddleware(router, stub(), logger).middleware),
        )
        model.start()
        model.effect(StartRateEffect.CommentStartRateChanged(star))
        repeat(100) {
            if (opened.isEmpty()) {
                scheduler.advanceTimeBy(100)
                scheduler.runCurrent()
                Thread.sleep(5)
            }
        }
        feature.close()
        return opened
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher(scheduler))

    @After
    fun tearDown() {
        CoroutineScope(features).cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun inFullScreenTheRatingReplacesTheStartScreenAndBackDoesNotReturnToIt() {
        val args = (starTapped(fullScreen = true, star = 0).single() as RateCommand.ReplaceTopRateOrder).args

        assertEquals(0, args.rate)
        assertEquals(false, args.returnToStartSheetOnBack)
        assertEquals(RateOrderArguments.ScreenMode.DEFAULT, args.screenMode)
    }
}
