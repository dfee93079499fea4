package com.torletor.platform.goods.reportcomment

import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.ReviewsApi
import com.torletor.kmp.goods.createGoodsFactory
import com.torletor.kmp.goods.reviews.service.DefaultGoodsReviews
import com.torletor.kmp.goods.reviews.service.REVIEWS_GATEWAY_JSON
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.ReportCommentArguments
import com.torletor.platform.goods.common.repository.ReportCommentSnackbarRepositoryImpl
import com.torletor.platform.goods.reportcomment.intent.ReportCommentIntent
import com.torletor.platform.goods.reportcomment.viewstate.ReportCommentViewState
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ReportCommentSendTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val models = mutableListOf<ReportCommentViewModel>()
    private val sent = CopyOnWriteArrayList<String>()
    private var answer = """{"result":true}"""
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val snackbar = ReportCommentSnackbarRepositoryImpl()
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            sent += "${request.method} ${request.path} " + (request.body as GatewayBody.Bytes).bytes.decodeToString()
            return NetworkResult.Answered(NetworkResponse(200, TreeMap(), answer.encodeToByteArray()))
        }
    }

    private fun screen(): ReportCommentViewModel {
        val reviews = DefaultGoodsReviews(ReviewsApi(GatewayClient(transport, REVIEWS_GATEWAY_JSON)))
        val factory = createGoodsFactory(
            { scope }, { reviews },
            stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>(), stub(),
        )
        return ReportCommentViewModel(factory.createReportComment(), ReportCommentArguments(5), Router(commands), snackbar).also { models += it }
    }

    private fun ReportCommentViewModel.awaitState(done: (ReportCommentViewState) -> Boolean) =
        runBlocking { withTimeout(20_000) { viewStateFlow.first(done) } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.viewModelScope.cancelAndWait() }
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aRefusalShowsAnErrorKeepsTheSheetOpenAndAnEditLetsTheUserResend() {
        answer = """{"result":false}"""
        val model = screen()
        model.accept(ReportCommentIntent.Send)
        model.accept(ReportCommentIntent.ReasonChanged("x".repeat(201)))
        model.accept(ReportCommentIntent.ReasonChanged("Rude"))
        model.awaitState { it.text == "Rude" }
        model.accept(ReportCommentIntent.Send)

        val failed = model.awaitState { it.isError }
        assertEquals(1, sent.size)
        assertEquals(true, failed.isInputEnabled && failed.isSubmitEnabled)
        assertNull(snackbar.snackbarFlow().value)
        assertEquals(emptyList<Any>(), commands.pendingCommands.toList())
        model.accept(ReportCommentIntent.ReasonChanged("Rude words"))
        assertEquals(false, model.awaitState { it.text == "Rude words" }.isError)
    }
}
