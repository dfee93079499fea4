package com.torletor.platform.forgottenitems

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.UnknownError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.forgottenitems.domain.ForgottenItemsSessionRepositoryImpl
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.forgottenitems.mvi.middleware.FallbackOnErrorMiddleware
import com.torletor.platform.forgottenitems.mvi.middleware.LoadRecommendationsMiddleware
import com.torletor.platform.forgottenitems.mvi.middleware.SessionFlagMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.testing.cancelAndWait
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ForgottenItemsRecommendationsTest {

    private val asked = mutableListOf<Pair<List<String>, Int>>()
    private var answer: NetworkResult<ForgottenItemsRecommendations, BaseNetworkError> = NetworkResult.Success(
        ForgottenItemsRecommendations(listOf(Goods.EMPTY.copy(id = "11"), Goods.EMPTY.copy(id = "12")), 2, "rec-1"), null,
    )
    private val repository = object : ForgottenItemsRepository {
        override suspend fun loadRecommendations(contextItemSkuIds: List<String>, offset: Int) = answer.also { asked += contextItemSkuIds to offset }
    }
    private val session = ForgottenItemsSessionRepositoryImpl()
    private val seen = mutableListOf<ForgottenItemsEffect>()
    private val logger = object : LentaLogger {
        override fun logError(throwable: Throwable, screen: Screens?, type: ErrorType?, tag: String?, owningTeam: ErrorOwningTeam, message: String?, isSentryErrors: Boolean, isHttpError: Boolean) = Unit
        override fun logError(responseError: BaseNetworkError?, responseScreen: Screens?, responseType: ErrorType?, responseTag: String?, owningTeam: ErrorOwningTeam, throwable: Throwable?) = Unit
        override fun logWarning(tag: String, message: String, t: Throwable?) = Unit
        override fun logDebug(tag: String, message: String) = Unit
        override fun logWafError(message: String) = Unit
    }
    private val dispatchers = object : AppDispatchers {
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val main get() = Dispatchers.Main
    }
    private val models = mutableListOf<ForgottenItemsModel>()

    private fun open(inCart: List<String>, redesign: Boolean): ForgottenItemsState {
        val recorder: (Flow<ForgottenItemsEffect>, Flow<ForgottenItemsState>) -> Flow<ForgottenItemsEffect> =
            { effects, _ -> effects.onEach { seen += it }.filter { false } }
        val config = ForgottenItemsUiConfig.LEGACY.copy(isRedesignUi = redesign)
        val model = ForgottenItemsModel(
            setOf(LoadRecommendationsMiddleware(repository), SessionFlagMiddleware(session), FallbackOnErrorMiddleware(), recorder),
            dispatchers, ForgottenItemsArguments("cart-1", inCart, DeliveryType.delivery, config), logger,
        )
        models += model
        return model.stateFlow.value
    }

    private fun fallbacks() = seen.filterIsInstance<ForgottenItemsEffect.Analytics.ErrorForgottenItems>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun theRedesignDropsGoodsAlreadyInTheCartAndFallsBackWhenNoneAreLeft() {
        answer = NetworkResult.Success(ForgottenItemsRecommendations(listOf(Goods.EMPTY.copy(id = "11")), 1, "rec-1"), null)
        val state = open(listOf("11"), redesign = true)

        assertEquals(emptyList<Goods>(), state.goods)
        assertEquals(listOf(ForgottenItemsEffect.RecommendationsError(UnknownError)), seen.filterIsInstance<ForgottenItemsEffect.RecommendationsError>())
        assertEquals(listOf(ForgottenItemsEffect.Analytics.ErrorForgottenItems(null, null, "other")), fallbacks())
        assertEquals(true, state.isFallbackInProgress)
        assertEquals(false, state.isLoading)
        assertEquals(false, session.hasVisitedForgottenItemsScreen)
    }

    @Test
    fun aGatewayTimeoutIsReportedAsATimeoutBeforeFallingBack() {
        answer = NetworkResult.Error(ApiErrorNew(code = "X", httpCode = 504, message = "late", errorClass = "Gateway"), null, null)
        val state = open(emptyList(), redesign = false)

        assertEquals(listOf(ForgottenItemsEffect.Analytics.ErrorForgottenItems("late", "Gateway", "timeout")), fallbacks())
        assertEquals(true, state.isFallbackInProgress)
    }
}
