package com.torletor.platform.bonushistory

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.bonushistory.DefaultBonusHistoryFeature
import com.torletor.kmp.bonushistory.data.BonusHistoryHttpClient
import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect.Input
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.platform.bonushistory.arguments.BonusHistoryArguments
import com.torletor.platform.bonushistory.viewstate.BonusHistoryStateToViewStateMapper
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
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BonusHistoryPagingErrorTest {

    private val scope = CoroutineScope(Dispatchers.Main)
    private val snackbars = CopyOnWriteArrayList<Any>()
    private val offsets = CopyOnWriteArrayList<String>()
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            offsets += request.path
            return NetworkResult.Answered(
                if (offsets.size == 1) NetworkResponse(200, TreeMap(), PAGE.encodeToByteArray())
                else NetworkResponse(400, TreeMap(), """{"code":"LIMIT","message":"Try again in a minute"}""".encodeToByteArray()),
            )
        }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aRefusedNextPageShowsTheServersMessage() {
        val context = RuntimeEnvironment.getApplication()
        val feature = DefaultBonusHistoryFeature(
            stub<Brand>(false), { BonusHistoryHttpClient(transport) }, { stub<LoyaltyProgramStatusCoordinator>() },
            stub<Analytics>(), stub<com.torletor.kmp.log.LentaLogger>(), { scope },
        )
        val notificator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GlobalSnackbarNotificator::class.java)) { _, _, args ->
            snackbars += args[0]
        } as GlobalSnackbarNotificator
        val formatter = BonusHistoryErrorTextFormatter(context)
        val screen = BonusHistoryViewModel(
            BonusHistoryStateToViewStateMapper(context, formatter), feature, BonusHistoryArguments(),
            Router(CommandBuffer(CompositeNavigator(emptySet()), stub<LentaLogger>()) { it() }), stub(), notificator, formatter,
        )
        runBlocking { withTimeout(20_000) { screen.model.publicStateFlow.first { it.bonuses.screen is com.torletor.kmp.bonushistory.publicstate.BonusHistoryTabScreen.Content } } }
        screen.send(Input.RowVisible(BonusHistoryTab.BONUS, 3))
        runBlocking { withTimeout(20_000) { while (snackbars.isEmpty()) delay(10) } }

        assertEquals(2, offsets.size)
        assertEquals(listOf(BonusHistoryGlobalSnackbar.PagingError("Try again in a minute")), snackbars)
    }

    private companion object {
        const val PAGE = """{"summary":{"received":{"value":120.5,"integerPart":"120","fractionPart":"50"},
            "spent":{"value":40,"integerPart":"40","fractionPart":"00"}},"totalCount":30,"items":[
            {"operationType":"add","comment":"Order","timestamp":"2026-12-10T10:00:00","isOnline":true,
             "value":{"value":120.5,"integerPart":"120","fractionPart":"50"}},
            {"operationType":"payment","comment":"Paid with points","timestamp":"2026-12-08T09:30:00","isOnline":false,
             "value":{"value":40,"integerPart":"40","fractionPart":"00"}}]}"""
    }
}
