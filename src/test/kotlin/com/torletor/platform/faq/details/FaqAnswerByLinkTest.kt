package com.torletor.platform.faq.details

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.faq.DefaultFaqFeature
import com.torletor.kmp.faq.data.FaqClient
import com.torletor.kmp.gateway.GatewayQuery
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.faq.FaqFeatureSession
import com.torletor.platform.faq.data.FaqStylesheetRepositoryImpl
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState
import com.torletor.platform.faq.faq.FaqDetailData
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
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
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class FaqAnswerByLinkTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            asked += "${request.path}?" + (request.query as? GatewayQuery.Items)?.items.orEmpty().joinToString("&") { "${it.name}=${it.value}" }
            val body = """{"page":{"id":9,"parentId":7,"title":"Returns","url":"/faq/returns","body":"<p>Within 14 days</p>"},"children":[],"deep":[]}"""
            return NetworkResult.Answered(NetworkResponse(200, TreeMap(), body.encodeToByteArray()))
        }
    }

    private fun open(): FaqDetailsViewModel {
        val context = RuntimeEnvironment.getApplication()
        val session = FaqFeatureSession {
            DefaultFaqFeature(FaqClient(transport), { 7 }, stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>(), Dispatchers.Main)
        }
        val support = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportMethodsDataSource::class.java)) { _, _, _ ->
            SupportViewState()
        } as SupportMethodsDataSource
        val auth = object : AuthStatusDataSource {
            override val isAuthorizedFlow = MutableStateFlow(true)
            override fun isAuthorized() = true
        }
        return FaqDetailsViewModel(
            session, FaqDetailData("", FaqDetailData.FaqDetailContent.Link("/faq/returns"), true),
            FaqStylesheetRepositoryImpl(context, AppDispatchersImpl()),
            Router(CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }), support, stub(), auth,
        )
    }

    private fun FaqDetailsViewModel.await(done: (FaqDetailsViewState) -> Boolean) =
        runBlocking { withTimeout(5_000) { uiState.first(done) } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun anAnswerOpenedByLinkIsLoadedAndShownWithTheFaqStyles() {
        val shown = open().await { it.html.isNotEmpty() && it.stylesheet.isNotEmpty() }

        assertEquals(listOf("/faq/search?faqUrl=/faq/returns"), asked)
        assertEquals("Returns" to "<p>Within 14 days</p>", shown.title to shown.html)
        assertTrue(shown.stylesheet.isNotBlank())
    }
}
