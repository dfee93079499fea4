package com.torletor.platform.goods.details

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.brand.AlsoBuyListingBrandConfig
import com.torletor.platform.application.type.brand.GoodsBrandConfig
import com.torletor.platform.application.type.brand.ListingBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.GoodsResponse
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsModel
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.LoadDetailsMiddleware
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal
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
import ru.talrolor.di.AppDispatchersImpl

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GoodsDetailsLoadTest {

    private val models = mutableListOf<GoodsDetailsModel>()
    private val requested = mutableListOf<String>()
    private val history = mutableListOf<String>()

    private inline fun <reified T> fake(crossinline answer: (String, Class<*>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name, m.returnType) } as T

    private val toggles = fake<TogglesRepository> { name, type ->
        when {
            type == Boolean::class.javaPrimitiveType -> false
            name == "newPromoV3Override" -> emptyList<Any>()
            name == "expSearchNewPdpQtyDiscount" -> ExpSearchNewPdpQtyDiscount.DEFAULT
            name == "newPromoNetwork" -> null
            else -> error("unexpected $name")
        }
    }
    private val cartCache = fake<CartCache> { name, _ ->
        when (name) {
            "showFreeDelivery" -> false
            "getGoods", "goods" -> null
            else -> error("unexpected $name")
        }
    }
    private val brand = fake<BrandConfigProvider> { name, _ ->
        when (name) {
            "goods" -> GoodsBrandConfig(false)
            "listing" -> ListingBrandConfig(false, false)
            "alsoBuyListing" -> AlsoBuyListingBrandConfig(false)
            else -> error("unexpected $name")
        }
    }
    private val logger = fake<LentaLogger> { _, type -> if (type == Boolean::class.javaPrimitiveType) false else null }

    private fun promo(start: Int) = Goods.QuantityDiscountPromo(start, start + 4, "from $start", 10, BigDecimal.TEN, BigDecimal.ONE, false)

    private fun model(result: NetworkResult<GoodsResponse, BaseNetworkError>): GoodsDetailsModel {
        val repository = object : GoodsRepository by stub() {
            override suspend fun loadGoodsDetails(id: String) = result.also { requested += id }
        }
        val searchHistory = object : GoodsSearchHistoryDataSource by stub() {
            override fun addToSearchHistory(query: String) { history += query }
        }
        val onboarding = object : CustomQtyOnboardingRepository by stub() {
            override suspend fun canShown() = true
        }
        val arguments = GoodsDetailsArguments("g1", productPageSource = ProductPageSource.CATALOG, selectedQuantityDiscountIndex = 1, needAddToHistory = true)
        val middleware = LoadDetailsMiddleware(
            repository, arguments.needAddToHistory, searchHistory, arguments, stub(), onboarding, cartCache, toggles, stub(),
        )
        return GoodsDetailsModel(setOf(middleware), AppDispatchersImpl(), logger, arguments, DeliveryType.pickup, false, brand, toggles, cartCache).also { models += it }
    }

    private fun GoodsDetailsModel.stateWhen(done: (GoodsDetailsState) -> Boolean) =
        runBlocking { withTimeout(20_000) { stateFlow.first(done) } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        Dispatchers.resetMain()
    }

    @Test
    fun openingAProductLoadsItsDetailsWithTheChosenQuantityDiscountAndRemembersTheSearch() {
        val goods = Goods.EMPTY.copy(id = "g1", name = "Milk", quantityDiscountPromo = listOf(promo(1), promo(5), promo(10)))
        val model = model(NetworkResult.Success(GoodsResponse(goods, emptyList(), null, Multicard(3, emptyList())), null))

        val loaded = model.stateWhen { !it.isLoading }
        assertEquals(listOf("g1"), requested)
        assertEquals("Milk", loaded.goods.name)
        assertEquals(listOf(false, true, false), loaded.goods.quantityDiscountPromo.map { it.isSelected })
        assertEquals(3L, loaded.multicard.id)
        assertEquals(true, loaded.canShowCustomQtyOnboarding)
        assertEquals(null, loaded.fullScreenError)
        assertEquals(listOf("Milk"), history)
    }
}
