package com.torletor.platform.catalog.search

import android.app.Application
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.brand.ListingBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchModel
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.catalog.search.mvi.middleware.SearchMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SearchSuggestionsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.StartSelectionOperationWithQuantityCheckMiddleware
import com.torletor.platform.entity.StoreType
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.CarouselSelections
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.Authenticator
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.models.*
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import ru.talrolor.diagnostics.AppDiagnosticsInterceptor

private typealias Mw = (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect>

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoodsSearchTypingTest {

    private val calls = mutableListOf<String>()
    private var items: Response<CatalogItemsListingResponse> = Response.success(CatalogItemsListingResponse(
        listOf(item(1, "Milk 3.2%"), item(2, "Milk chocolate")), 2, emptyList(), CatalogFilterResponse(emptyList(), emptyList(), emptyList()), "r",
    ))
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CatalogApi::class.java)) { _, m, a ->
        when (m.name) {
            "catalogSuggestionsQueries" -> Response.success(CatalogSuggestionQueriesResponse(listOf("milk 3.2%", "milk chocolate"), false)).also { calls += "suggest ${a[0]}" }
            "catalogSuggestionsCategories" -> Response.success(CatalogSuggestionCategoriesResponse(emptyList())).also { calls += "categories ${a[0]}" }
            "catalogItemsListing" -> items.also { val r = a[0] as CatalogItemsListingRequest; calls += "items ${r.query} ${r.sort?.type} ${r.offset}" }
            else -> error("unexpected ${m.name}")
        }
    } as CatalogApi
    private val toggles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TogglesRepository::class.java)) { _, m, _ ->
        when (m.returnType) { Boolean::class.javaPrimitiveType -> false; List::class.java -> emptyList<Any>(); else -> null }
    } as TogglesRepository
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val main = UnconfinedTestDispatcher()
    private val dispatchers = object : AppDispatchers {
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val main get() = Dispatchers.Main
    }
    private val sort = SearchGoodsSortTypeLocalRepository()
    private lateinit var model: GoodsSearchModel

    private fun item(id: Long, name: String) = CatalogItem(
        id, name, 1, "s", 1, emptyList(), emptyList(), CatalogItemBadges(emptyList(), emptyList()),
        CatalogItemPrice(9900, 9900, 9900, 9900, false, false, false), chipsPrices = emptyList(),
        quantityDiscount = emptyList(), quantityDiscountPromo = emptyList(), saleLimit = CatalogItemSaleLimit(1, 10, 1),
        weight = CatalogItemWeight(0, 0, ""), dimensions = CatalogItemDimensions(0, 0, 0), rating = CatalogItemRating(BigDecimal.ZERO, 0),
        features = CatalogItemFeatures(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, "", false, false, false, false),
        personalization = CatalogItemPersonalization("", ""), units = CatalogItemUnits(1f, 1f, "pc", "pc"), display = CatalogItemDisplay(name, ""),
    )

    @Before
    fun setUp() {
        Dispatchers.setMain(main)
        val cart = stub<CartCache>()
        val mapper = GoodsMapper(toggles, cart)
        val config = NetClientConfig("c", "d", null, "a", "s", "g", false, emptyList(), AppVersion(1), StoreType.APK,
            Authenticator.NONE, Dispatcher(), AppDiagnosticsInterceptor(stub()), false)
        val repository = GoodsListingRepository(dispatchers, config, stub(), stub(), api, logger, toggles, cart, mapper)
        val search = SearchMiddleware(repository, sort, cart, stub(), SearchSource.CATALOG, mapper, CarouselSelections(emptyList()))
        @Suppress("UNCHECKED_CAST")
        val middlewares = setOf(SearchSuggestionsMiddleware(), search as Mw)
        val arguments = GoodsSearchArguments(null, null, null, SearchSource.CATALOG, null, null, null, false)
        model = GoodsSearchModel(middlewares, dispatchers, arguments, logger, emptyList(), false, null, false, DeliveryType.delivery,
            CarouselSelections(emptyList()), stub<BrandConfigProvider>(ListingBrandConfig(false, false)), emptyList(), false)
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    private fun type(text: String) {
        model.effect(GoodsSearchEffect.Search.SearchInput(text))
        main.scheduler.advanceTimeBy(300)
    }

    private fun pause() {
        main.scheduler.advanceTimeBy(600)
        main.scheduler.runCurrent()
    }

    @Test
    fun typingPausesSearchOnceForTheTrimmedQueryAndShowTheServersSuggestionsAndGoods() {
        sort.selectedSortTypeMutableFlow.value = SortType.LOWEST_FIRST
        type("mi")
        type(" milk ")
        pause()

        val state = model.stateFlow.value
        assertEquals(listOf("suggest milk", "categories milk", "items milk POPULAR 0").sorted(), calls.sorted())
        assertEquals(listOf("milk 3.2%", "milk chocolate"), state.suggestions)
        assertEquals(listOf("Milk 3.2%", "Milk chocolate"), state.goodsItemsState.items.orEmpty().map { it.goods.name })
        assertEquals("milk", state.lastSearchText)
        assertEquals(SortType.SEARCH_POPULAR, sort.selectedSortTypeFlow.value)
    }

    @Test
    fun retypingTheLastSearchedTextOrOnlySpacesSendsNoNewRequest() {
        type("milk")
        pause()
        calls.clear()

        type("milk ")
        pause()
        type("   ")
        pause()
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun failedGoodsStillLeaveTheSuggestionsAndKeepTheServersError() {
        items = Response.error(503, """{"code":"E2","message":"Search is unavailable"}""".toResponseBody("application/json".toMediaType()))
        type("milk")
        pause()

        val state = model.stateFlow.value
        assertEquals(listOf("milk 3.2%", "milk chocolate"), state.suggestions)
        assertEquals("Search is unavailable", (state.commonError as ApiErrorNew).message)
        assertEquals(false, state.goodsItemsState.isFirstPageLoading)
    }

    @Test
    fun raisingACarouselGoodsBoughtForStampsPastTheStampsLeftShowsTheStampsError() {
        val stamped = LocalGoods(LocalGoods.GoodsCount(1, null, null, 1, BigDecimal.ONE), LocalGoods.GoodsStamps(3), null)
        val state = model.stateFlow.value.run {
            copy(stampsState = stampsState.copy(availableStamps = 2), goodsItemsState = goodsItemsState.copy(localGoods = mapOf("1" to stamped)))
        }
        val raise = GoodsSearchEffect.StartSelectionOperationWithQuantityCheck("1", Operation.Increase)
        val effects = runBlocking { StartSelectionOperationWithQuantityCheckMiddleware()(flowOf(raise), flowOf(state)).toList() }
        assertEquals(listOf(GoodsSearchEffect.Stamps.StartGoodsOperationStampsError), effects)
    }
}
