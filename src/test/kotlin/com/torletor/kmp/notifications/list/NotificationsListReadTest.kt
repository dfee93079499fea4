package com.torletor.kmp.notifications.list

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.notifications.createNotificationsFactory
import com.torletor.kmp.notifications.data.NotificationsHttpClients
import com.torletor.kmp.notifications.list.mvi.NotificationsEntrySource
import com.torletor.kmp.notifications.list.mvi.NotificationsListConfig
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListErrorKind
import com.torletor.kmp.notifications.list.mvi.NotificationsListModelImpl
import com.torletor.kmp.notifications.list.mvi.NotificationsSection
import com.torletor.kmp.notifications.list.publicstate.NotificationsListPublicState
import com.torletor.platform.notifications.di.NotificationsDependencies
import com.torletor.platform.notifications.di.list.NotificationsListFeature
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.TreeMap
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
class NotificationsListReadTest {

    private val scope = CoroutineScope(SupervisorJob())
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private var listStatus = 200
    private val page = """{"pages":1,"sections":[{"alias":"orders","messages":[]},{"alias":"all","messages":[
        {"messageId":"m1","sentDate":"2026-12-01","messageType":"personal","message":"<p>-10%</p>","status":"unread","title":"Sale","sender":"marketing"},
        {"messageId":"m2","sentDate":"2026-11-30","messageType":"status_order","message":"","status":"read","title":"Delivered","sender":"operations","extra":1}]}]}"""

    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            requests += request.path
            val list = request.path == "/messages/get"
            val status = if (list) listStatus else 200
            val answer = if (status != 200) """{"code":"DOWN","message":"Down"}""" else if (list) page else """{"success":true}"""
            return NetworkResult.Answered(NetworkResponse(status, TreeMap(), answer.encodeToByteArray()))
        }
    }

    private fun model(): NotificationsListModelImpl {
        val clients = NotificationsHttpClients(transport)
        val dependencies = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NotificationsDependencies::class.java)) { _, _, _ -> null } as NotificationsDependencies
        val feature = createNotificationsFactory({ scope }, stub<Analytics>(), stub<LentaLogger>())
            .createList(NotificationsListFeature(clients.list, clients.read, dependencies))
        return feature.createModel(NotificationsListConfig(NotificationsEntrySource.PROFILE, NotificationsSection.ALL), emptySet())
    }

    private fun NotificationsListModelImpl.awaitState(done: (NotificationsListPublicState) -> Boolean) =
        runBlocking { withTimeout(20_000) { publicStateFlow.first(done) } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aFailedFirstPageShowsTheErrorAndARetryLoadsItAgain() {
        listStatus = 500
        val model = model()
        model.start()

        val failed = model.awaitState { it.initialError != null }
        assertEquals(NotificationsListErrorKind.HTTP to 500, failed.initialError!!.kind to failed.initialError!!.httpCode)
        assertEquals(false, failed.isEmpty)

        listStatus = 200
        runBlocking { delay(200) }
        model.effect(NotificationsListEffect.RetryInitial)
        val loaded = model.awaitState { it.items.size == 2 }
        assertEquals(null, loaded.initialError)
        assertEquals(2, requests.size)
    }
}
