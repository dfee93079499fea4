package com.torletor.kmp.goals

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.goals.analytics.GoalsAnalyticSource
import com.torletor.kmp.goals.data.GoalTasksChildrenHttpClient
import com.torletor.kmp.goals.data.GoalTasksGoalsHttpClient
import com.torletor.kmp.goals.data.GoalTasksUserHttpClient
import com.torletor.kmp.goals.mvi.GoalTasksConfig
import com.torletor.kmp.goals.publicstate.GoalTasksPublicState
import com.torletor.kmp.goals.publicstate.GoalTasksRewardState
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.platform.goals.di.GoalsDependencies
import com.torletor.platform.goals.di.goaltasks.CachingGoalTasksUserRepository
import com.torletor.platform.goals.di.goaltasks.GoalTasksOrderRepositoryBridge
import com.torletor.platform.user.CachedUserRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GoalTasksTest {

    private val paths = mutableListOf<String>()
    private val client = GatewayClient(object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            paths += request.path
            return NetworkResult.Answered(NetworkResponse(200, TreeMap(), GOALS.encodeToByteArray()))
        }
    }, Json { ignoreUnknownKeys = true })
    private val features = SupervisorJob()
    private val toggle = object : Toggle {
        override val experimentsHeader = MutableStateFlow<String?>(null)
        override fun rawValue(key: String) = if (key == GoalsToggles.rewardTermsBonus.key) "Bonus terms" else null
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        CoroutineScope(features).cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aGoalWithEveryTaskDoneShowsItsCompletedGiftWithItsTerms() {
        val feature = DefaultGoalsFeature(
            GoalTasksGoalsHttpClient(client),
            CachingGoalTasksUserRepository(GoalTasksUserHttpClient(client), stub<CachedUserRepository>()),
            GoalTasksChildrenHttpClient(client),
            GoalTasksOrderRepositoryBridge(stub<GoalsDependencies>(), LinkedHashMap()),
            stub<Analytics>(), toggle, stub<LentaLogger>(), Dispatchers.Main + features,
        )
        val model = feature.createTasks(GoalTasksConfig(GoalsAnalyticSource.entries.first()))!!
        model.start()

        val content = runBlocking {
            withTimeout(20_000) { model.publicStateFlow.first { it !is GoalTasksPublicState.Loading } }
        } as GoalTasksPublicState.Content
        assertEquals(listOf("/goals"), paths)
        assertEquals(listOf("Birth date"), content.goal.taskList.map { it.name })
        val reward = content.reward as GoalTasksRewardState.Issued
        assertEquals(listOf("Bonus terms"), reward.rewards.map { it.termsText })
        assertEquals(false, reward.isSingleUse)
    }

    private companion object {
        const val GOALS = """{"reward":{"title":"Gift","value":"","message":""},"end_date":"2026-12-31T00:00:00Z",
            "schedule_id":5,"goals":[
            {"goal_id":1,"name":"Birth date","progress":{"current":1,"target":1},"status":"completed","kind":1,
             "icon":"","hide_goal_transition":false},
            {"goal_id":2,"name":"Unknown kind","progress":{"current":0,"target":1},"status":"completed","kind":99,
             "icon":"","hide_goal_transition":false}],
            "gifts":[{"id":7,"title":"Points","customer_group":1,"type":"bonus","is_completed":true,"reward":"500",
             "show_as_promocode":false,"show_as_barcode":false,"is_redeemed":false},
            {"id":8,"title":"Later","customer_group":1,"type":"bonus","is_completed":false,"reward":"100",
             "show_as_promocode":false,"show_as_barcode":false,"is_redeemed":false}]}"""
    }
}
