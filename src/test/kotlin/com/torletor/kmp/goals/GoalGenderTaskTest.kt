package com.torletor.kmp.goals

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.goals.analytics.GoalsAnalyticSource
import com.torletor.kmp.goals.data.GoalTasksChildrenHttpClient
import com.torletor.kmp.goals.data.GoalTasksGoalsHttpClient
import com.torletor.kmp.goals.data.GoalTasksUserHttpClient
import com.torletor.kmp.goals.data.profile.GenderType
import com.torletor.kmp.goals.data.task.GoalTaskKind
import com.torletor.kmp.goals.data.task.GoalTaskStatusType
import com.torletor.kmp.goals.mvi.GoalTasksConfig
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.publicstate.GoalTasksPublicState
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
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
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
class GoalGenderTaskTest {

    private val sent = mutableListOf<String>()
    private val seen = MutableStateFlow(listOf<GoalTasksEffect>())
    private var profileStatus = 200
    private val client = GatewayClient(object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            if (request.path == "/goals") return NetworkResult.Answered(NetworkResponse(200, TreeMap(), GOALS.encodeToByteArray()))
            val body = (request.body as GatewayBody.Bytes).bytes.decodeToString()
            sent += "${request.method} ${request.path} $body"
            val sex = Regex("\"sex\":\"(\\w)\"").find(body)?.groupValues?.get(1).orEmpty()
            val profile = """{"lastName":"","firstName":"Ann","email":"","emailConfirmed":null,"sex":"$sex","cellularPhone":"",
                "cellularPhoneConfirmed":true,"birthDate":"","buyerId":1,"crmClientNumber":"","consentPreferences":{},"communicationConsents":{}}"""
            return NetworkResult.Answered(NetworkResponse(profileStatus, TreeMap(), (if (profileStatus == 200) profile else "{}").encodeToByteArray()))
        }
    }, Json { ignoreUnknownKeys = true })
    private val features = SupervisorJob()
    private val toggle = object : Toggle {
        override val experimentsHeader = MutableStateFlow<String?>(null)
        override fun rawValue(key: String): String? = null
    }

    private fun answerGender(until: (GoalTasksPublicState.Content) -> Boolean = { true }): GoalTasksPublicState.Content {
        val feature = DefaultGoalsFeature(
            GoalTasksGoalsHttpClient(client),
            CachingGoalTasksUserRepository(GoalTasksUserHttpClient(client), stub<CachedUserRepository>()),
            GoalTasksChildrenHttpClient(client),
            GoalTasksOrderRepositoryBridge(stub<GoalsDependencies>(), LinkedHashMap()),
            stub<Analytics>(), toggle, stub<LentaLogger>(), Dispatchers.Main + features,
        )
        val model = feature.createTasks(
            GoalTasksConfig(GoalsAnalyticSource.entries.first()),
            setOf({ effects, _ -> effects.onEach { e -> seen.update { it + e } }.filter { false } }),
        )!!
        model.start()
        runBlocking { withTimeout(20_000) { model.publicStateFlow.first { it is GoalTasksPublicState.Content } } }
        model.effect(GoalTasksEffect.GoalProgressSet.Gender.Start(GenderType.Female))
        runBlocking {
            withTimeout(20_000) {
                seen.first { list -> list.any { it is GoalTasksEffect.GoalProgressSet.Gender.Success || it is GoalTasksEffect.GoalProgressSet.Error } }
            }
        }
        return runBlocking { withTimeout(20_000) { model.publicStateFlow.first { it is GoalTasksPublicState.Content && until(it) } } } as GoalTasksPublicState.Content
    }

    private fun GoalTasksPublicState.Content.gender() = goal.taskList.single { it.kind == GoalTaskKind.GENDER }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        CoroutineScope(features).cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aRefusedSaveLeavesTheTaskToDo() {
        profileStatus = 500
        val content = answerGender { it.processingTask == null }

        assertEquals(1, sent.size)
        assertEquals(GoalTaskStatusType.IN_PROGRESS, content.gender().status)
        assertEquals(null, content.processingTask)
        assertEquals(0, content.gender().progress.current)
    }

    private companion object {
        const val GOALS = """{"reward":{"title":"Gift","value":"","message":""},"end_date":"2026-12-31T00:00:00Z",
            "schedule_id":5,"goals":[
            {"goal_id":1,"name":"Birth date","progress":{"current":1,"target":1},"status":"completed","kind":1,
             "icon":"","hide_goal_transition":false},
            {"goal_id":2,"name":"Gender","progress":{"current":0,"target":1},"status":"in_progress","kind":2,
             "icon":"","hide_goal_transition":false}],
            "gifts":[{"id":7,"title":"Points","customer_group":1,"type":"bonus","is_completed":false,"reward":"500",
             "show_as_promocode":false,"show_as_barcode":false,"is_redeemed":false}]}"""
    }
}
