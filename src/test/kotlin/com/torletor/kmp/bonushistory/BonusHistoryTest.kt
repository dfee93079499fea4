package com.torletor.kmp.bonushistory

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.bonushistory.data.BonusHistoryHttpClient
import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.mvi.BonusHistoryConfig
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryRow
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryTabScreen
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.gateway.GatewayQuery
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.testing.stub
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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

@OptIn(ExperimentalCoroutinesApi::class)
class BonusHistoryTest {

    private val requests = mutableListOf<String>()
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            val query = (request.query as? GatewayQuery.Items)?.items.orEmpty().joinToString("&") { "${it.name}=${it.value}" }
            requests += "${request.path}?$query"
            return NetworkResult.Answered(NetworkResponse(200, TreeMap(), HISTORY.encodeToByteArray()))
        }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theFirstPageOfBonusesIsShownByDay() {
        val feature = DefaultBonusHistoryFeature(
            stub<Brand>(false), { BonusHistoryHttpClient(transport) }, { stub<LoyaltyProgramStatusCoordinator>() },
            stub<Analytics>(), stub<LentaLogger>(), { CoroutineScope(Dispatchers.Main) }
        )
        val model = feature.createHistory(BonusHistoryConfig(BonusHistoryTab.BONUS, null), emptySet())
        model.start()

        val screen = runBlocking {
            withTimeout(5_000) { model.publicStateFlow.first { it.bonuses.screen is BonusHistoryTabScreen.Content } }
        }.bonuses.screen as BonusHistoryTabScreen.Content
        assertEquals(listOf("/users/loyalty/bonus/history?operationType=all&limit=15&offset=0"), requests)
        val operations = screen.rows.filterIsInstance<BonusHistoryRow.Operation>()
        assertEquals(listOf("Order" to 120.5, "Paid with points" to 40.0), operations.map { it.title to it.amount })
        assertEquals(2, screen.rows.count { it is BonusHistoryRow.DateHeader })
    }

    private companion object {
        const val HISTORY = """{"summary":{"received":{"value":120.5,"integerPart":"120","fractionPart":"50"},
            "spent":{"value":40,"integerPart":"40","fractionPart":"00"}},"totalCount":2,"items":[
            {"operationType":"add","comment":"Order","timestamp":"2026-12-10T10:00:00","isOnline":true,
             "value":{"value":120.5,"integerPart":"120","fractionPart":"50"}},
            {"operationType":"payment","comment":"Paid with points","timestamp":"2026-12-08T09:30:00","isOnline":false,
             "value":{"value":40,"integerPart":"40","fractionPart":"00"}}]}"""
    }
}
