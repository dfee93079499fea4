package com.torletor.kmp.profile

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.ProfileResult
import com.torletor.kmp.profile.repository.ProfileSession
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsConfig
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsEffect
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsModel
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsState
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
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
class ActiveSessionsLogoutTest {

    private fun session(guid: String, device: String) = ProfileSession(guid, device, "2026-12-01", "2026-12-10", "10.0.0.1")

    private val sessions = mutableListOf(session("s1", "phone"), session("s2", "tablet"), session("s3", "web"))
    private val calls = mutableListOf<String>()
    private val features = SupervisorJob()
    private var refused: ProfileFailure? = null
    private lateinit var model: ActiveSessionsModel

    private fun open(device: String = "phone"): ActiveSessionsModel {
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserClient::class.java)) { _, m, a ->
            calls += m.name + a.orEmpty().filterIsInstance<String>()
            when (m.name) {
                "sessions" -> ProfileResult(sessions.toList())
                "revokeSession" -> refused?.let { ProfileResult<Unit>(failure = it) } ?: ProfileResult(Unit).also { sessions.removeAll { s -> s.guid == a[0] } }
                "revokeAllSessions" -> ProfileResult(Unit).also { sessions.removeAll { it.deviceId != "phone" } }
                else -> error("unexpected ${m.name}")
            }
        } as UserClient
        val feature = DefaultProfileFeature(client, stub<UserCache>(), stub<Analytics>(), stub<LentaLogger>(), stub<Toggle>(), Dispatchers.Main + features)
        model = feature.createActiveSessions(ActiveSessionsConfig(device, sessions[0], arrayListOf(sessions[1], sessions[2])), emptySet())
        model.start()
        return model
    }

    private fun await(done: (ActiveSessionsState) -> Boolean) = runBlocking { withTimeout(20_000) { model.publicStateFlow.first(done) } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        CoroutineScope(features).cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun endingAllOthersLeavesOnlyThisDevice() {
        open().effect(ActiveSessionsEffect.Logout.All)

        val state = await { it.activeSessions.isEmpty() && !it.loadingData }
        assertEquals(listOf("revokeAllSessions[]", "sessions[]"), calls)
        assertEquals("s1", state.currentSession?.guid)
    }

    @Test
    fun withNoSessionOfThisDeviceTheNewestIsCurrentAndNotListedAmongTheOthers() {
        open("watch").effect(ActiveSessionsEffect.Refresh)

        val state = await { it.currentSession?.guid == "s3" }
        assertEquals(listOf("s2", "s1"), state.activeSessions.map { it.guid })
    }

    @Test
    fun aRefusedLogoutKeepsTheSessionStopsItsSpinnerAndShowsTheFailure() {
        val failure = ProfileFailure("not allowed", "403", ProfileFailureReason.SERVER)
        refused = failure
        open().effect(ActiveSessionsEffect.Logout.One("s2"))

        val state = await { it.failure != null }
        assertEquals(failure, state.failure)
        assertEquals(listOf("s2", "s3"), state.activeSessions.map { it.guid })
        assertEquals(emptySet<String>() to false, state.logoutSessionsProgress to state.isLogoutProgress)
    }
}
