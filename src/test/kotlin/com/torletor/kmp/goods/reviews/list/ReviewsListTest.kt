package com.torletor.kmp.goods.reviews.list

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayQuery
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.ReviewsApi
import com.torletor.kmp.goods.createGoodsFactory
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllConfig
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllModel
import com.torletor.kmp.goods.reviews.list.publicstate.CommentsAllContent
import com.torletor.kmp.goods.reviews.list.publicstate.CommentsAllPublicState
import com.torletor.kmp.goods.reviews.service.DefaultGoodsReviews
import com.torletor.kmp.goods.reviews.service.REVIEWS_GATEWAY_JSON
import com.torletor.kmp.goods.reviews.service.ReviewReaction
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.ReportCommentArguments
import com.torletor.platform.goods.comments.all.middleware.commentsAllAuthMiddleware
import com.torletor.platform.goods.comments.all.middleware.commentsAllNavigationMiddleware
import com.torletor.platform.goods.common.repository.AuthStatusRepository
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
import kotlinx.coroutines.flow.flowOf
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ReviewsListTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val sent = CopyOnWriteArrayList<String>()
    private val commands = CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            val query = (request.query as? GatewayQuery.Items)?.items.orEmpty().joinToString("&") { "${it.name}=${it.value}" }
            val body = (request.body as? GatewayBody.Bytes)?.bytes?.decodeToString().orEmpty()
            sent += "${request.method} ${request.path}?$query $body".trim()
            val answer = if (request.path == "/reviews/list") PAGE else """{"result":true}"""
            return NetworkResult.Answered(NetworkResponse(200, TreeMap(), answer.encodeToByteArray()))
        }
    }

    private fun open(authorized: Boolean): CommentsAllModel {
        val reviews = DefaultGoodsReviews(ReviewsApi(GatewayClient(transport, REVIEWS_GATEWAY_JSON)))
        val feature = createGoodsFactory(
            { scope }, { reviews },
            stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>(), stub(),
        ).createCommentsAll()
        val auth = object : AuthStatusRepository {
            override fun isAuthorized() = authorized
            override fun isAuthorizedFlow() = flowOf(authorized)
        }
        val model = feature.createModel(
            CommentsAllConfig("101", auth.isAuthorized()),
            setOf(commentsAllAuthMiddleware(auth), commentsAllNavigationMiddleware(Router(commands))),
        )
        model.effect(CommentsAllEffect.Load)
        return model
    }

    private suspend fun CommentsAllModel.await(done: (CommentsAllPublicState) -> Boolean) =
        withTimeout(20_000) { publicStateFlow.first(done) }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun reactionsAndComplaintsNeedASignInAndNeverApplyToOnesOwnReview() = runBlocking {
        val guest = open(authorized = false)
        guest.await { it.content == CommentsAllContent.Loaded }
        guest.effect(CommentsAllEffect.ReactionTapped(11, ReviewReaction.LIKE))
        withTimeout(20_000) { while (commands.pendingCommands.isEmpty()) delay(10) }
        assertTrue(commands.pendingCommands.single() is GoodsNavigationCommand.OpenAuthEnterPhone)
        assertEquals(null, guest.await { true }.reviews[0].ownReaction)
        commands.pendingCommands.clear()

        val model = open(authorized = true)
        model.await { it.content == CommentsAllContent.Loaded }
        model.effect(CommentsAllEffect.ReactionTapped(12, ReviewReaction.DISLIKE))
        model.effect(CommentsAllEffect.ComplaintTapped(12))
        model.effect(CommentsAllEffect.ComplaintTapped(11))
        withTimeout(20_000) { while (commands.pendingCommands.isEmpty()) delay(10) }
        delay(100)

        assertEquals(listOf(GoodsNavigationCommand.OpenReportComment(ReportCommentArguments(11))), commands.pendingCommands.toList())
        assertEquals(2, sent.count { it.startsWith("GET /reviews/list") })
        assertEquals(2, sent.size)
    }

    private companion object {
        const val PAGE = """{"total":2,"reviews":[
            {"id":11,"text":"Tasty","userName":"Ann","rating":5,"upvote":3,"downvote":1},
            {"id":12,"text":"Mine","userName":"Me","rating":4,"upvote":0,"downvote":0,"isReviewOwner":true}]}"""
    }
}
