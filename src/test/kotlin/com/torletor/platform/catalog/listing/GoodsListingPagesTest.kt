package com.torletor.platform.catalog.listing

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
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingModel
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.catalog.listing.mvi.middleware.StartSelectionOperationWithQuantityCheckMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.AppliedFiltersMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.GetFirstPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.GetNextPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.SelectedSortTypeMiddlewareAdapter
import com.torletor.platform.entity.StoreType
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.FilterType
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.listing.android.di.GoodsListingMiddlewareCreator
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.AppliedNewFiltersData
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.GoodsListingRepository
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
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

private typealias Mw = (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect>

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoodsListingPagesTest {

    private val requests = mutableListOf<CatalogItemsListingRequest>()
    private var answer: Response<CatalogItemsListingResponse> = page(30, "Milk", "Kefir")
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CatalogApi::class.java)) { _, m, a ->
        check(m.name == "catalogItemsListing") { "unexpected ${m.name}" }
        requests += a[0] as CatalogItemsListingRequest
        answer
    } as CatalogApi
    private val toggles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TogglesRepository::class.java)) { _, m, _ ->
        when (m.returnType) { Boolean::class.javaPrimitiveType -> false; List::class.java -> emptyList<Any>(); else -> null }
    } as TogglesRepository
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val brand = stub<BrandConfigProvider>(ListingBrandConfig(false, false))
    private val dispatchers = object : AppDispatchers {
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val main get() = Dispatchers.Main
    }
    private val sort = CatalogGoodsSortTypeLocalRepository()
    private val filters = AppliedFiltersLocalRepository()
    private lateinit var model: GoodsListingModel

    private fun page(total: Int, vararg names: String) = Response.success(CatalogItemsListingResponse(
        names.mapIndexed { i, name -> item(100L + i, name) }, total, emptyList(),
        CatalogFilterResponse(emptyList(), emptyList(), emptyList()), "rec-1",
    ))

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
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val cart = stub<CartCache>()
        val mapper = GoodsMapper(toggles, cart)
        val config = NetClientConfig("c", "d", null, "a", "s", "g", false, emptyList(), AppVersion(1), StoreType.APK,
            Authenticator.NONE, Dispatcher(), AppDiagnosticsInterceptor(stub()), false)
        val repository = GoodsListingRepository(dispatchers, config, stub(), stub(), api, logger, toggles, cart, mapper)
        val arguments = GoodsListingArguments("Dairy", parentId = "12", mode = GoodsListingMode.Listing, listingName = GoodsListingName.CATALOG,
            needShowIconsInAppBar = true, recommendationListId = null, source = SearchSource.CATALOG, isDiscountFilterShown = false,
            bigSkusAvailable = false, pageVisitSource = null, carouselName = null, carouselId = null, brandId = null, widgetId = null, widgetName = null)
        val pages = GoodsListingMiddlewareCreator.createPagesMiddlewares(
            GetFirstPageGoodsMiddlewareAdapter(repository, stub(), stub(), arguments, cart, mapper, stub(), stub()),
            DecideGetNextPageGoodsMiddlewareAdapter(),
            GetNextPageGoodsMiddlewareAdapter(repository, cart, mapper, arguments),
        )
        val filtersAndSort = GoodsListingMiddlewareCreator.createFiltersAndSortMiddleware(
            filters, AppliedFiltersMiddlewareAdapter(), SelectedSortTypeMiddlewareAdapter(sort.selectedSortTypeFlow),
        )
        @Suppress("UNCHECKED_CAST")
        val middlewares = LinkedHashSet((pages + filtersAndSort).map { it as Mw })
        model = GoodsListingModel(middlewares, dispatchers, logger, arguments, emptyList(), false, null, false, emptyList(),
            CarouselSelections(emptyList()), brand, DeliveryType.delivery)
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    private fun await(done: (GoodsListingState) -> Boolean) = runBlocking { withTimeout(20_000) { model.stateFlow.first(done) } }
    private fun names(state: GoodsListingState) = state.goodsItemsState.items.orEmpty().map { it.goods.name }

    @Test
    fun theCategoryLoadsItsFirstPageAndScrollingToTheBottomAppendsTheNext() {
        model.effect(GoodsListingEffect.Items.FirstPage.Request(isFirstTime = true))
        val first = await { it.goodsItemsState.loadedItemsCount == 2 }
        assertEquals(listOf("Milk", "Kefir"), names(first))
        assertEquals(30, first.goodsItemsState.totalItemsCount)
        assertEquals(listOf(Triple(12, 0, 26)), requests.map { Triple(it.categoryId, it.offset, it.limit) })
        assertEquals(CatalogItemSort(CatalogItemSort.Type.POPULAR, CatalogItemSort.Order.DESC), requests[0].sort)

        answer = page(30, "Cheese")
        model.effect(GoodsListingEffect.Items.NextPage.ScrolledToBottom)
        val next = await { it.goodsItemsState.loadedItemsCount == 3 }
        assertEquals(listOf("Milk", "Kefir", "Cheese"), names(next))
        assertEquals(listOf(0, 2), requests.map { it.offset })
        assertEquals(false, next.goodsItemsState.isNextPageHasAlreadyBeenRequested)
    }

    @Test
    fun aFailedFirstPageKeepsTheServersErrorAndStopsLoading() {
        answer = Response.error(500, """{"code":"E1","message":"Catalog is unavailable"}""".toResponseBody("application/json".toMediaType()))
        model.effect(GoodsListingEffect.Items.FirstPage.Request(isFirstTime = true))

        val state = await { it.commonError != null }
        assertEquals("Catalog is unavailable", (state.commonError as ApiErrorNew).message)
        assertEquals(false, state.goodsItemsState.isFirstPageLoading)
    }

    @Test
    fun aNewSortOrAppliedFiltersReloadTheFirstPageWithThem() {
        model.effect(GoodsListingEffect.Items.FirstPage.Request(isFirstTime = true))
        await { it.goodsItemsState.loadedItemsCount == 2 }

        sort.selectedSortTypeMutableFlow.value = SortType.LOWEST_FIRST
        await { requests.size == 2 && !it.goodsItemsState.isFirstPageLoading }
        assertEquals(CatalogItemSort(CatalogItemSort.Type.PRICE, CatalogItemSort.Order.ASC), requests[1].sort)
        assertEquals(0, requests[1].offset)

        val discount = CheckboxFilter("discount", "Discount", FilterType.CHECKBOX, true)
        runBlocking { filters.applyFilters(AppliedNewFiltersData(model.stateFlow.value.screenUuid, listOf(discount))) }
        val state = await { requests.size == 3 && !it.goodsItemsState.isFirstPageLoading }
        assertEquals(listOf("discount"), requests[2].filters?.checkbox?.map { it.key })
        assertEquals(CatalogItemSort.Type.PRICE, requests[2].sort?.type)
        assertEquals(true, state.isDiscountFilterApplied)
    }

    @Test
    fun nothingMoreIsAskedOnceAllGoodsAreLoadedOrWhenFiltersAreMeantForAnotherScreen() {
        answer = page(2, "Milk", "Kefir")
        model.effect(GoodsListingEffect.Items.FirstPage.Request(isFirstTime = true))
        await { it.goodsItemsState.loadedItemsCount == 2 }

        model.effect(GoodsListingEffect.Items.NextPage.ScrolledToBottom)
        val other = CheckboxFilter("discount", "Discount", FilterType.CHECKBOX, true)
        runBlocking { filters.applyFilters(AppliedNewFiltersData("another-screen", listOf(other))) }

        assertEquals(1, requests.size)
        assertEquals(null, model.stateFlow.value.goodsItemsState.newFilterSettings)
    }

    @Test
    fun raisingACarouselGoodsBoughtForStampsPastTheStampsLeftShowsTheStampsError() {
        val stamped = LocalGoods(LocalGoods.GoodsCount(1, null, null, 1, BigDecimal.ONE), LocalGoods.GoodsStamps(3), null)
        val state = model.stateFlow.value.run {
            copy(stampsState = stampsState.copy(availableStamps = 2), goodsItemsState = goodsItemsState.copy(localGoods = mapOf("100" to stamped)))
        }
        val raise = GoodsListingEffect.StartSelectionOperationWithQuantityCheck("100", Operation.Increase)
        val effects = runBlocking { StartSelectionOperationWithQuantityCheckMiddleware()(flowOf(raise), flowOf(state)).toList() }
        assertEquals(listOf(GoodsListingEffect.Stamps.StartGoodsOperationStampsError), effects)
    }
}
