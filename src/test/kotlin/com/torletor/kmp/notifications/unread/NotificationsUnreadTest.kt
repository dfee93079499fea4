package com.torletor.kmp.notifications.unread

import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.notifications.unread.data.NotificationsUnreadHttpClient
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NotificationsUnreadTest {

    private val paths = mutableListOf<String>()
    private var answer = NetworkResult.Answered(NetworkResponse(200, TreeMap(), """{"count":4}""".encodeToByteArray()))
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            paths += request.path
            return answer
        }
    }

    private lateinit var unread: DefaultNotificationsUnread

    private fun countWhen(done: (Int?) -> Boolean) =
        runBlocking { withTimeout(20_000) { unread.state.first { done(it.count) }.count } }

    @Test
    fun theBadgeCountIsLoadedOnRefreshAndClearedWhenTheServerFails() {
        unread = DefaultNotificationsUnread(NotificationsUnreadHttpClient(transport), CoroutineScope(UnconfinedTestDispatcher()))

        unread.refresh()
        assertEquals(4, countWhen { it != null })
        assertEquals(listOf("/messages/unreadcount"), paths)

        answer = NetworkResult.Answered(NetworkResponse(500, TreeMap(), "{}".encodeToByteArray()))
        unread.refresh()
        assertNull(countWhen { it == null })
    }
}
