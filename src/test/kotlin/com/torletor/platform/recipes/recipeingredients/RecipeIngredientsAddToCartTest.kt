package com.torletor.platform.recipes.recipeingredients

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.recipes.analytics.RecipesAnalytics
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsModel
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.AddToCartMiddleware
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.FakeDoorAnalyticsMiddleware
import com.torletor.platform.recipes.repository.RecipesRepository
import com.torletor.testing.cancelAndWait
import java.io.IOException
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
class RecipeIngredientsAddToCartTest {

    private fun goods(id: String, regular: String, price: String) =
        Goods.EMPTY.copy(id = id, prices = Goods.EMPTY.prices.copy(costRegular = BigDecimal(regular), price = BigDecimal(price)))

    private val milk = goods("milk", "120", "100")
    private val eggs = goods("eggs", "90", "90")
    private val inCart = milk.copy(inCartCount = 2)

    private val added = mutableListOf<String>()
    private var addFailure: Throwable? = null
    private val recipes = object : RecipesRepository {
        override suspend fun getDetails(id: String) = error("unexpected")
        override suspend fun addIngredientsToCart(recipeId: String) {
            added += recipeId
            addFailure?.let { throw it }
        }
    }
    private var lookup: NetworkResult<CartLookup, BaseNetworkError> = NetworkResult.Success(CartLookup(null, listOf(inCart), emptyList(), emptyList()), null)
    private val lookups = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CartLookupRepository::class.java)) { _, m, _ ->
        check(m.name == "cartLookup") { "unexpected ${m.name}" }
        lookup
    } as CartLookupRepository
    private val cached = mutableListOf<List<Goods>?>()
    private val cleared = mutableListOf<String>()
    private val cache = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CartCache::class.java)) { _, m, a ->
        when (m.name) {
            "update" -> cached.add(@Suppress("UNCHECKED_CAST") (a[2] as List<Goods>?))
            "clearPendingAutoImport" -> cleared.add(a[0] as String)
        }
        null
    } as CartCache
    private val reported = mutableListOf<List<Any?>>()
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RecipesAnalytics::class.java)) { _, _, a ->
        reported += a.toList()
    } as RecipesAnalytics
    private val fdReported = mutableListOf<List<Any?>>()
    private val fdAnalytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CatalogAnalytics::class.java)) { _, m, a ->
        fdReported += listOf(m.name, a[0])
    } as CatalogAnalytics
    private val logged = mutableListOf<Any?>()
    private val logger = object : LentaLogger {
        override fun logError(throwable: Throwable, screen: Screens?, type: ErrorType?, tag: String?, owningTeam: ErrorOwningTeam, message: String?, isSentryErrors: Boolean, isHttpError: Boolean) {
            logged += throwable to owningTeam
        }

        override fun logError(responseError: BaseNetworkError?, responseScreen: Screens?, responseType: ErrorType?, responseTag: String?, owningTeam: ErrorOwningTeam, throwable: Throwable?) {
            logged += responseError
        }

        override fun logWarning(tag: String, message: String, t: Throwable?) = Unit
        override fun logDebug(tag: String, message: String) = Unit
        override fun logWafError(message: String) = Unit
    }
    private val dispatchers = object : AppDispatchers {
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val main get() = Dispatchers.Main
    }
    private lateinit var model: RecipeIngredientsModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val middleware = AddToCartMiddleware(dispatchers, recipes, lookups, cache, logger, analytics)
        model = RecipeIngredientsModel(setOf(middleware, FakeDoorAnalyticsMiddleware(fdAnalytics)), dispatchers, logger, RecipeIngredientsArguments("r7", "Pancakes", listOf("milk", "eggs")), DeliveryType.delivery)
        model.effect(RecipeIngredientsEffect.Items.FirstPage.SearchItemsLoaded(2, listOf(milk, eggs), null))
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun whenTheCartLookupFailsThePendingImportsStayAndNothingNewIsShown() {
        lookup = NetworkResult.Error(InternetError.SOCKET_TIMEOUT, null, null)
        model.effect(RecipeIngredientsEffect.Ingredients.AddToCart)

        assertEquals(listOf<List<Goods>?>(null), cached)
        assertEquals(emptyList<String>(), cleared)
        assertEquals(false, model.stateFlow.value.isAddIngredientsToCartLoading)
        assertEquals(0, model.stateFlow.value.goodsItemsState.localGoods.getValue("milk").goodsCount.count)
    }

    @Test
    fun aFailedAddIsLoggedForTheTeamAndEndsTheLoadingWithoutTouchingTheCart() {
        val failure = IOException("down")
        addFailure = failure
        model.effect(RecipeIngredientsEffect.Ingredients.AddToCart)

        assertEquals(listOf<Any?>(failure to ErrorOwningTeam.SE), logged)
        assertEquals(emptyList<List<Goods>?>(), cached)
        assertEquals(1, reported.size)
        assertEquals(false, model.stateFlow.value.isAddIngredientsToCartLoading)
    }

    @Test
    fun aFakeDoorGoodsComingIntoViewIsReportedAsViewedNotAsAddedToTheCart() {
        model.effect(RecipeIngredientsEffect.Items.FdGoodsVisible("milk"))

        assertEquals(listOf(listOf<Any?>("fdViewItem", "milk")), fdReported)
    }
}
