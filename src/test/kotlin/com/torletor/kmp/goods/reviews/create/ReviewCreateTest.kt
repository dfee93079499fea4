package com.torletor.kmp.goods.reviews.create

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayQuery
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.ReviewsApi
import com.torletor.kmp.goods.createGoodsFactory
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateAnalyticsProduct
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.service.DefaultGoodsReviews
import com.torletor.kmp.goods.reviews.service.REVIEWS_GATEWAY_JSON
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.platform.goods.GoodsGlobalSnackbar
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.comments.create.middleware.CommentCreateNavigationLambda
import com.torletor.platform.goods.comments.create.middleware.CommentCreateSnackbarLambda
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ReviewCreateTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val sent = CopyOnWriteArrayList<String>()
    private val snackbars = CopyOnWriteArrayList<Any>()
    private var addStatus = 200
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            val query = (request.query as? GatewayQuery.Items)?.items.orEmpty().joinToString("&") { "${it.name}=${it.value}" }
            val body = (request.body as? GatewayBody.Bytes)?.bytes?.decodeToString().orEmpty()
            sent += "${request.method} ${request.path}?$query $body".trim()
            return NetworkResult.Answered(
                if (request.path == "/reviews/add") NetworkResponse(addStatus, TreeMap(), """{"result":true}""".encodeToByteArray())
                else NetworkResponse(200, TreeMap(), """{"reasons":[{"id":3,"name":"Stale","visible":true},{"id":4,"name":"Pricey","visible":true}]}""".encodeToByteArray()),
            )
        }
    }
    private val reviews = DefaultGoodsReviews(ReviewsApi(GatewayClient(transport, REVIEWS_GATEWAY_JSON)))

    private fun open(vararg input: CommentCreateEffect) = runBlocking {
        val notificator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GlobalSnackbarNotificator::class.java)) { _, _, args ->
            snackbars += args[0]
        } as GlobalSnackbarNotificator
        val model = createGoodsFactory(
            { scope }, { reviews },
            stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>(), stub(),
        ).createCommentCreate().createModel(
            setOf(CommentCreateNavigationLambda(Router(commands)), CommentCreateSnackbarLambda(notificator) { it.javaClass.simpleName }),
        )
        model.effect(CommentCreateEffect.Opened("101", null, ReviewSource.PRODUCT_PAGE, CommentCreateAnalyticsProduct("Milk", null)))
        model.start()
        model.effect(CommentCreateEffect.ScreenShown)
        withTimeout(20_000) { model.publicStateFlow.first { it.negativeReasons.size == 2 } }
        input.forEach { effect ->
            val before = model.publicStateFlow.value
            model.effect(effect)
            withTimeout(20_000) { model.publicStateFlow.first { it != before } }
        }
        model.effect(CommentCreateEffect.ValidateData)
        withTimeout(20_000) { while (snackbars.isEmpty() && commands.pendingCommands.isEmpty()) delay(10) }
        delay(100)
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aLowRatingGoesOutWithItsReasonAndTextAndTheScreenCloses() {
        open(CommentCreateEffect.CommentRateChanged(1), CommentCreateEffect.SelectReason(1), CommentCreateEffect.CommentTextChanged("Too dear"))

        assertEquals(
            listOf("GET /reviews/negative/reasons?visible=true", """POST /reviews/add? {"itemId":101,"rating":2,"negativeReasonIds":[4],"text":"Too dear"}"""),
            sent,
        )
        assertEquals(listOf(GoodsNavigationCommand.Back), commands.pendingCommands.toList())
        assertEquals(emptyList<Any>(), snackbars)
        assertEquals(1L, reviews.updates.value.revision)
    }

    @Test
    fun aMissingRatingOrAServerErrorShowsASnackbarAndKeepsTheForm() {
        open(CommentCreateEffect.SelectReason(0), CommentCreateEffect.CommentTextChanged("Fine"))
        assertEquals(1, sent.size)
        assertEquals(listOf(GoodsGlobalSnackbar.ReviewSubmitFailed("CommentNotRatedException")), snackbars)

        sent.clear(); snackbars.clear(); addStatus = 500
        open(CommentCreateEffect.CommentRateChanged(1), CommentCreateEffect.SelectReason(0), CommentCreateEffect.CommentRateChanged(4))
        assertEquals("""POST /reviews/add? {"itemId":101,"rating":5,"text":""}""", sent.last())
        assertEquals(1, snackbars.size)
        assertEquals(emptyList<Any>(), commands.pendingCommands.toList())
        assertEquals(0L, reviews.updates.value.revision)
    }
}
