package com.torletor.platform.forgottenitems

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.forgottenitems.mvi.middleware.LoadNextPageMiddleware
import com.torletor.platform.forgottenitems.mvi.middleware.LoadRecommendationsMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.testing.cancelAndWait
import java.lang.reflect.Proxy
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ForgottenItemsNextPageTest {

    private val asked = mutableListOf<Pair<List<String>, Int>>()
    private var failing = false
    private val repository = object : ForgottenItemsRepository {
        override suspend fun loadRecommendations(contextItemSkuIds: List<String>, offset: Int): NetworkResult<ForgottenItemsRecommendations, BaseNetworkError> {
            asked += contextItemSkuIds to offset
            if (failing) return NetworkResult.Error(ApiErrorNew(httpCode = 500, message = "down"), null, null)
            val page = (offset + 1..minOf(offset + 30, 45)).map { Goods.EMPTY.copy(id = "g$it") }
            return NetworkResult.Success(ForgottenItemsRecommendations(page, 45, "rec-$offset"), null)
        }
    }
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val dispatchers = object : AppDispatchers {
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val main get() = Dispatchers.Main
    }
    private lateinit var model: ForgottenItemsModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        model = ForgottenItemsModel(
            setOf(LoadRecommendationsMiddleware(repository), LoadNextPageMiddleware(repository)),
            dispatchers, ForgottenItemsArguments("cart-1", listOf("c1"), DeliveryType.delivery, ForgottenItemsUiConfig.LEGACY), logger,
        )
        await { it.goods.size == 30 }
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    private fun await(done: (ForgottenItemsState) -> Boolean) = runBlocking { withTimeout(20_000) { model.stateFlow.first(done) } }

    @Test
    fun scrollingToTheEndAppendsTheNextRecommendationsAfterTheShownOnes() {
        model.effect(ForgottenItemsEffect.Items.ScrolledToBottom)

        val state = await { it.isEndReached }
        assertEquals(listOf(listOf("c1") to 0, listOf("c1") to 30), asked)
        assertEquals((1..45).map { "g$it" }, state.goods.map { it.goods.id })
        assertEquals("rec-30", state.recommendationId)
        assertEquals(null, state.nextPageLoadingItemType)

        model.effect(ForgottenItemsEffect.Items.ScrolledToBottom)
        assertEquals(2, asked.size)
    }

    @Test
    fun aFailedPageShowsTheRetryFooterAndRetryAsksForTheSameOffsetAgain() {
        failing = true
        model.effect(ForgottenItemsEffect.Items.ScrolledToBottom)
        val failed = await { it.nextPageLoadingItemType is NextPageLoadingItemType.Error }
        assertEquals(NextPageLoadingItemType.Error(false), failed.nextPageLoadingItemType)
        assertEquals(30, failed.goods.size)
        assertEquals(false, failed.isPaginationLoading)

        failing = false
        model.effect(ForgottenItemsEffect.Items.NextPageRetryClicked)
        assertEquals(45, await { it.isEndReached }.goods.size)
        assertEquals(listOf(0, 30, 30), asked.map { it.second })
    }
}
