package com.torletor.platform.goods.details

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.brand.AlsoBuyListingBrandConfig
import com.torletor.platform.application.type.brand.GoodsBrandConfig
import com.torletor.platform.application.type.brand.ListingBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.CartPageView
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.GoodsResponse
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.common.middleware.StartCurrentGoodsOperationMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsModel
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.LoadDetailsMiddleware
import com.torletor.platform.goods.details.mvi.middleware.QuantityDiscountMiddleware
import com.torletor.platform.goods.details.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware
import com.torletor.platform.goods.details.mvi.middleware.adapter.CurrentCartItemMiddlewareAdapter
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount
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
class GoodsDetailsAddToCartTest {

    private val models = mutableListOf<GoodsDetailsModel>()
    private val cartCalls = mutableListOf<String>()

    private inline fun <reified T> fake(crossinline answer: (String, Class<*>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name, m.returnType) } as T

    private val toggles = fake<TogglesRepository> { name, type ->
        when {
            type == Boolean::class.javaPrimitiveType -> false
            name == "newPromoV3Override" -> emptyList<Any>()
            name == "expSearchNewPdpQtyDiscount" -> ExpSearchNewPdpQtyDiscount.DEFAULT
            else -> null
        }
    }
    private val cartCache = fake<CartCache> { name, _ -> if (name == "showFreeDelivery") false else null }
    private val brand = fake<BrandConfigProvider> { name, _ ->
        when (name) {
            "goods" -> GoodsBrandConfig(false)
            "listing" -> ListingBrandConfig(false, false)
            else -> AlsoBuyListingBrandConfig(false)
        }
    }
    private val logger = fake<LentaLogger> { _, type -> if (type == Boolean::class.javaPrimitiveType) false else null }
    private val cart = object : CartRepository by stub() {
        override suspend fun add(
            goodsId: String, initialStampsPerItem: Int, newQuantity: Int, cartReturn: CartReturn,
            cartItemAnalyticsData: CartItemAnalyticsData.AddCartItem, healthInfo: HealthInfo, source: CardAction, pageView: CartPageView?,
        ) { cartCalls += "add $goodsId $initialStampsPerItem $newQuantity" }

        override suspend fun modify(
            goodsId: String, initialStampsPerItem: Int, initialQuantity: Int, newQuantity: Int, cartReturn: CartReturn,
            cartItemAnalyticsData: CartItemAnalyticsData, healthInfo: HealthInfo, source: CardAction,
        ) { cartCalls += "modify $goodsId $initialQuantity->$newQuantity" }
    }

    private fun promo(start: Int) = Goods.QuantityDiscountPromo(start, start + 4, "from $start", 10, BigDecimal.TEN, BigDecimal.ONE, false)

    private fun open(inCart: Int, promos: List<Goods.QuantityDiscountPromo> = emptyList()): GoodsDetailsModel {
        val goods = Goods.EMPTY.copy(id = "g1", name = "Milk", inCartCount = inCart, inDepoCount = 20, saleLimit = Goods.SaleLimit(20, 1, 1), quantityDiscountPromo = promos)
        val repository = object : GoodsRepository by stub() {
            override suspend fun loadGoodsDetails(id: String): NetworkResult<GoodsResponse, BaseNetworkError> =
                NetworkResult.Success(GoodsResponse(goods, emptyList(), null, Multicard(3, emptyList())), null)
        }
        val onboarding = object : CustomQtyOnboardingRepository by stub() {
            override suspend fun canShown() = false
        }
        val modes = object : CartModeRepository by stub() {
            override val selected = MutableStateFlow<CartMode>(CartMode.Cart())
        }
        val arguments = GoodsDetailsArguments("g1", productPageSource = ProductPageSource.CATALOG)
        val middlewares = setOf(
            LoadDetailsMiddleware(repository, false, stub(), arguments, stub(), onboarding, cartCache, toggles, stub()),
            StartCurrentGoodsOperationMiddleware(
                cart, LastGoodCountChecker(cartCache, modes), ShouldShowGoodsToOrderChecker(stub(), modes),
                CurrentCartItemMiddlewareAdapter(arguments, Router(CommandBuffer(CompositeNavigator(emptySet()), logger, { it() })), cartCache, toggles),
            ),
            StartGoodsOperationWithCheckStampsMiddleware(),
            QuantityDiscountMiddleware(),
        )
        val model = GoodsDetailsModel(middlewares, AppDispatchersImpl(), logger, arguments, DeliveryType.pickup, false, brand, toggles, cartCache).also { models += it }
        model.stateWhen { !it.isLoading }
        return model
    }

    private fun GoodsDetailsModel.stateWhen(done: (GoodsDetailsState) -> Boolean) =
        runBlocking { withTimeout(20_000) { stateFlow.first(done) } }

    private fun waitForCart(n: Int) = runBlocking { withTimeout(20_000) { while (cartCalls.size < n) kotlinx.coroutines.delay(10) } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun choosingAQuantityDiscountSelectsItAndSetsTheCartToItsStartQuantity() {
        val model = open(inCart = 2, promos = listOf(promo(1), promo(5), promo(10)))
        model.effect(GoodsDetailsEffect.QuantityDiscount.SelectQuantityDiscount(1, "g1"))

        val selected = model.stateWhen { it.goods.quantityDiscountPromo.any { p -> p.isSelected } }
        assertEquals(listOf(false, true, false), selected.goods.quantityDiscountPromo.map { it.isSelected })
        waitForCart(1)
        assertEquals(listOf("modify g1 2->5"), cartCalls)
    }

    @Test
    fun aTierChosenBeforeTheGoodsIsInTheCartOnlySelectsAndThenAddToCartAddsTheTierQuantity() {
        val model = open(inCart = 0, promos = listOf(promo(1), promo(5), promo(10)))
        model.effect(GoodsDetailsEffect.QuantityDiscount.SelectQuantityDiscount(2, "g1"))
        model.stateWhen { it.goods.quantityDiscountPromo.any { p -> p.isSelected } }
        assertEquals(emptyList<String>(), cartCalls)

        model.effect(GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(Operation.AddToCart()))
        waitForCart(1)
        assertEquals(listOf("modify g1 0->10"), cartCalls)
    }

    @Test
    fun addingWithMoreStampsThanAvailableLeavesTheCartAlone() {
        val model = open(inCart = 0)
        model.effect(GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(Operation.AddToCart(3)))
        model.effect(GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(Operation.AddToCart()))

        waitForCart(1)
        assertEquals(listOf("add g1 0 1"), cartCalls)
    }
}
