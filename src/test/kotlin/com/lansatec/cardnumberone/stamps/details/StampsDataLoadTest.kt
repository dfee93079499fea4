package com.lansatec.cardnumberone.stamps.details

import com.lansatec.cardnumberone.api.analytics.stamps.ProductForStampsSource
import com.lansatec.cardnumberone.api.datasources.ProductForStampsRepository
import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments
import com.lansatec.cardnumberone.api.stamps.StampsPromotions
import com.lansatec.cardnumberone.stamps.StampsBottomSheetVisibilityState
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer.sub.QuantityDiscountReducer as AllGoodsQuantityDiscountReducer
import com.lansatec.cardnumberone.stamps.details.middleware.AuthStateMiddleware
import com.lansatec.cardnumberone.stamps.details.middleware.LoadProductForStampsDataMiddleware
import com.lansatec.cardnumberone.stamps.details.mvi.GoodsItemsState
import com.lansatec.cardnumberone.stamps.details.mvi.MissionParamsState
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.view.state.LifecycleState
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class StampsDataLoadTest {

    private val models = mutableListOf<ProductForStampsModel>()
    private val answers = ArrayDeque<NetworkResult<StampsPromotions, BaseNetworkError>>()
    private val repository = object : ProductForStampsRepository by stub() {
        override suspend fun getStampsPromotions() = answers.removeFirst()
    }
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val tiers = listOf(true, false).map { Goods.QuantityDiscountPromo(1, 2, "Tier", 5, BigDecimal.TEN, BigDecimal.ONE, it) }

    private fun promotions() = StampsPromotions(
        "Rules", arrayListOf(), StampsPromotions.Course(1, 2, 3),
        arrayListOf(
            StampsPromotions.Promotion(
                "Winter", true, false, "w1",
                arrayListOf(Goods.EMPTY.copy(id = "a", quantityDiscountPromo = tiers), Goods.EMPTY.copy(id = "b", quantityDiscountPromo = tiers)), arrayListOf(), null, null,
                StampsPromotions.Image("thumb", "medium", null, "lossy"),
            ),
        ),
        StampsPromotions.StampsInfo(12, 0, 0, null),
    )

    private fun model(): ProductForStampsModel {
        val auth = object : AuthStatusDataSource by stub() {
            override val isAuthorizedFlow = MutableStateFlow(true)
        }
        return ProductForStampsModel(
            setOf(AuthStateMiddleware(auth), LoadProductForStampsDataMiddleware(repository)),
            AppDispatchersImpl(), logger, ProductForStampsArguments(ProductForStampsSource.CARD1), DeliveryType.pickup, false,
        ).also { models += it }
    }

    private fun ProductForStampsModel.stateWhen(done: (ProductForStampsState) -> Boolean) =
        runBlocking { withTimeout(20_000) { stateFlow.first(done) } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun aFailedLoadShowsTheErrorAndARefreshClearsIt() {
        answers += NetworkResult.Error(null, InternetError.TIMEOUT, null, null)
        answers += NetworkResult.Success(promotions(), null)
        val model = model()

        val failed = model.stateWhen { !it.isLoading }
        assertEquals(InternetError.TIMEOUT, failed.error)
        assertEquals(emptyList<Any>(), failed.stampsPromoItems)

        model.effect(ProductForStampsEffect.LoadStampsData)
        val reloaded = model.stateWhen { it.stampsPromoItems.isNotEmpty() }
        assertEquals(null, reloaded.error)
        assertEquals(false, reloaded.isLoading)
    }

    @Test
    fun aChosenQuantityDiscountTierIsSelectedOnThatGoodsOnly() {
        answers += NetworkResult.Success(promotions(), null)
        val model = model()
        model.stateWhen { it.stampsPromoItems.isNotEmpty() }
        val selections = { items: List<GoodsWithAnimation>? -> items.orEmpty().map { item -> item.goods.quantityDiscountPromo.map { it.isSelected } } }

        model.effect(ProductForStampsEffect.QuantityDiscount.SelectedQuantityDiscount(1, "a"))
        val chosen = model.stateWhen { selections(it.stampsPromoItems.single().hyperItemsState.items).first() == listOf(false, true) }
        assertEquals(listOf(listOf(false, true), listOf(true, false)), selections(chosen.stampsPromoItems.single().hyperItemsState.items))

        val listed = GoodsItemsState("", promotions().stampsActionList.single().relatedSkuInHyper.map { GoodsWithAnimation(false, it) }, null, emptyMap())
        val allGoods = StampsAllGoodsState(
            "All", 0, listed, LifecycleState.NOT_CREATED, true, false, DeliveryType.pickup, StampsBottomSheetState(),
            StampsBottomSheetVisibilityState(StampsBottomSheetVisibilityState.Value.INITIAL), MissionParamsState(null),
        )
        val chosenInAll = AllGoodsQuantityDiscountReducer(StampsAllGoodsEffect.QuantityDiscount.SelectedQuantityDiscount(1, "b"), allGoods)
        assertEquals(listOf(listOf(true, false), listOf(false, true)), selections(chosenInAll.goodsState.items))
    }
}
