package com.torletor.platform.rate.rateorder

import android.app.Application
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.log.LentaLogger as KmpLogger
import com.torletor.kmp.monolith.MonolithRequest
import com.torletor.kmp.monolith.MonolithResult
import com.torletor.kmp.monolith.MonolithTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.rate.DefaultRateFeature
import com.torletor.kmp.rate.data.RateFeedbackHttpClient
import com.torletor.kmp.rate.rateorder.mvi.RateOrderConfig
import com.torletor.kmp.rate.rateorder.mvi.RateOrderEffect
import com.torletor.kmp.rate.rateorder.mvi.RateOrderScreenMode
import com.torletor.kmp.rate.startrate.mvi.StartRateEntrySource
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.RatedOrderInfo
import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.rate.data.AndroidRateDraftGateway
import com.torletor.platform.rate.data.RatePhotoEncoder
import com.torletor.platform.rate.rateorder.data.AndroidRateOrderGateway
import com.torletor.platform.rate.startrateorder.data.AndroidStartRateLookup
import com.torletor.testing.stub
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateOrderSendTest {

    private val sent = mutableListOf<String>()
    private val rated = mutableListOf<RatedOrderInfo>()
    private val feedback = RateFeedbackHttpClient(stub<GatewayTransport>(), object : MonolithTransport {
        override fun hooksFor(request: MonolithRequest) = NetworkCallHooks()
        override suspend fun send(request: MonolithRequest, hooks: NetworkCallHooks): MonolithResult {
            if (request.operation == "feedbackSend") sent += request.body.orEmpty()
            return MonolithResult.Answered(NetworkResponse(200, TreeMap(), ByteArray(0)), "{}")
        }
    })

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aRatingGoesOutWithItsCommentAndOptionsAndTheOrderIsMarkedRated() {
        val logger = stub<LentaLogger>()
        val successRepository = object : SuccessRateOrderRepository {
            override fun subscribeToSuccessRate() = MutableSharedFlow<RatedOrderInfo>()
            override suspend fun notify(ratedOrderInfo: RatedOrderInfo) {
                rated += ratedOrderInfo
            }
        }
        val gateway = AndroidRateOrderGateway(
            feedback, RatePhotoEncoder(RuntimeEnvironment.getApplication(), logger, AppDispatchersImpl()),
            successRepository, logger,
        ) { emptyList() }
        val feature = DefaultRateFeature(
            AndroidStartRateLookup(stub<OrderRepository>(), stub<PaymentAvailableRepository>(), feedback), stub<Analytics>(), stub<KmpLogger>(),
            Dispatchers.Main, stub<Toggle>(),
        )
        val slow = StartRateFeedbackOption("7", "Slow delivery", null)
        val model = feature.createOrder(config(listOf(slow)), gateway, AndroidRateDraftGateway(feedback, logger), emptySet())
        model.start()

        model.effect(RateOrderEffect.ImprovementOptionChanged(slow))
        model.effect(RateOrderEffect.Comment.Save("Late"))
        model.effect(RateOrderEffect.SendRate(hasPhotos = false))

        runBlocking { withTimeout(5_000) { model.publicStateFlow.first { !it.isRateSending && rated.isNotEmpty() } } }
        assertEquals(1, sent.size)
        assertTrue(sent[0], sent[0].contains("\"rating\":2") && sent[0].contains("\"comment\":\"Late\"") &&
            sent[0].contains("\"7\":\"1\""))
        assertEquals(listOf(RatedOrderInfo("42", 1)), rated)
    }

    private fun config(options: List<StartRateFeedbackOption>) = RateOrderConfig(
        orderId = "42", ratingIndex = 1, source = StartRateEntrySource.MAIN_PAGE, goalsId = null, isNewRate = false,
        goodsCount = 3, paySum = "100", deliveryDateMillis = 0, deliveryType = null, stateCode = null,
        tipsSentToPicker = false, tipsSentToCourier = false, pickerPhone = null, pickerName = null, courierPhone = null,
        courierName = null, screenMode = RateOrderScreenMode.DEFAULT, isOfflinePurchase = false,
        feedbackOptions = options, locationFormat = null, velroVioEnabled = false,
    )
}
