package com.torletor.platform.rate.successrateorder

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.monolith.MonolithTransport
import com.torletor.kmp.rate.data.RateFeedbackHttpClient
import com.torletor.kmp.rate.rateFactory
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.TipsAnalyticsRepository
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.profile.android.RateAppIsNeedShowRepository
import com.torletor.platform.rate.RateCommand
import com.torletor.platform.rate.RateFeatureSession
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.rate.app.RateAppCommand
import com.torletor.platform.rate.app.analytics.RateAppSource
import com.torletor.platform.rate.startrateorder.data.AndroidStartRateLookup
import com.torletor.platform.rate.successrateorder.intent.SuccessRateIntent
import com.torletor.platform.rate.successrateorder.middleware.SuccessRatePlatformMiddleware
import com.torletor.platform.rate.successrateorder.viewstate.SuccessRateOrderStateToViewStateMapper
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SuccessRateRateAppTest {

    private val scope = CoroutineScope(SupervisorJob())
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val tipsClicks = CopyOnWriteArrayList<String>()

    private fun sheet(type: SuccessRateOrderMessageType, rateAppDue: Boolean): SuccessRateOrderViewModel {
        val logger = stub<LentaLogger>()
        val feedback = RateFeedbackHttpClient(stub<GatewayTransport>(), stub<MonolithTransport>())
        val session = RateFeatureSession(
            AndroidStartRateLookup(stub<OrderRepository>(), stub<PaymentAvailableRepository>(), feedback),
            rateFactory(stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>(), { scope }, stub()),
        )
        val arguments = SuccessRateOrderArguments("42", type, null, false, false, "courier-tips", null, RateSource.ORDER_HISTORY)
        val tips = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TipsAnalyticsRepository::class.java)) { _, m, _ ->
            tipsClicks += m.name
            null
        } as TipsAnalyticsRepository
        val middleware = SuccessRatePlatformMiddleware(
            Router(commands), arguments,
            object : RateAppIsNeedShowRepository { override suspend fun toShow() = rateAppDue },
            tips, stub(), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportMethodsDataSource::class.java)) { _, _, _ ->
                SupportViewState()
            } as SupportMethodsDataSource,
            stub(), logger,
        )
        return SuccessRateOrderViewModel(session, arguments, middleware, SuccessRateOrderStateToViewStateMapper(arguments, RuntimeEnvironment.getApplication()))
    }

    private fun closeAfterShowing(sheet: SuccessRateOrderViewModel): List<Any> = runBlocking {
        sheet.accept(SuccessRateIntent.Opened)
        delay(200)
        sheet.accept(SuccessRateIntent.Dismiss)
        sheet.accept(SuccessRateIntent.OpenRateAppIfNeeded)
        withTimeout(20_000) { while (commands.pendingCommands.isEmpty()) delay(10) }
        delay(200)
        commands.pendingCommands.toList()
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aPositiveRatingAsksToRateTheAppWhenItIsDue() {
        assertEquals(
            listOf(RateCommand.DismissDialog("SuccessRateOrderBottomSheetFragment"), RateAppCommand.OpenRateApp(RateAppSource.ORDER_HISTORY)),
            closeAfterShowing(sheet(SuccessRateOrderMessageType.POSITIVE, rateAppDue = true)),
        )
    }

    @Test
    fun aNegativeOrNotDueRatingOnlyClosesAndTheCourierTipsOpen() {
        assertEquals(1, closeAfterShowing(sheet(SuccessRateOrderMessageType.NEGATIVE, rateAppDue = true)).size)
        commands.pendingCommands.clear()
        val sheet = sheet(SuccessRateOrderMessageType.POSITIVE, rateAppDue = false)
        assertEquals(1, closeAfterShowing(sheet).size)

        val launched = runBlocking {
            val launch = async { withTimeout(20_000) { sheet.tipsLaunches.first() } }
            delay(100)
            sheet.accept(SuccessRateIntent.SendTipsToCourier)
            launch.await()
        }
        assertEquals("courier-tips", launched)
        assertEquals(listOf("userClickedCourierTips"), tipsClicks)
    }
}
