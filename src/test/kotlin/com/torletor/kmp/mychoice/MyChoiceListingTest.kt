package com.torletor.kmp.mychoice

import com.gateway.api.v1.CatalogFilterResponse
import com.gateway.api.v1.CatalogItem
import com.gateway.api.v1.CatalogItemBadges
import com.gateway.api.v1.CatalogItemDimensions
import com.gateway.api.v1.CatalogItemDisplay
import com.gateway.api.v1.CatalogItemFeatures
import com.gateway.api.v1.CatalogItemPersonalization
import com.gateway.api.v1.CatalogItemPrice
import com.gateway.api.v1.CatalogItemPriceInfo
import com.gateway.api.v1.CatalogItemRating
import com.gateway.api.v1.CatalogItemSaleLimit
import com.gateway.api.v1.CatalogItemUnits
import com.gateway.api.v1.CatalogItemWeight
import com.gateway.api.v1.CatalogItemsFavoritesResponse
import com.torletor.kmp.address.api.kmp.AddressService
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.cart.service.read.CartGoodsMappingOptions
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.listing.repository.ListingUser
import com.torletor.kmp.mychoice.data.MyChoiceSource
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.mychoice.middleware.toggleCheckboxFlatMap
import com.torletor.kmp.mychoice.mvi.MyChoiceConfig
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceModel
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState
import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState.Content
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.root.services.AppListingModule
import com.torletor.kmp.root.services.AppListingPlatform
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.kmp.listing.FavoritesAnalytics
import java.lang.reflect.Proxy
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MyChoiceListingTest {

    private val asked = CopyOnWriteArrayList<String>()
    private var status = 200
    private val features = SupervisorJob()
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            asked += request.path
            val goods = if (request.path.endsWith("favorites")) listOf(item(1, "Milk"), item(2, "Bread")) else listOf(item(3, "Cheese"))
            val body = if (status != 200) """{"code":"DOWN","message":"Down"}""" else
                Json.encodeToString(CatalogItemsFavoritesResponse.serializer(), CatalogItemsFavoritesResponse(goods, goods.size, emptyList(), CatalogFilterResponse(emptyList(), emptyList(), emptyList())))
            return NetworkResult.Answered(NetworkResponse(status, TreeMap(), body.encodeToByteArray()))
        }
    }

    private fun item(id: Long, name: String) = CatalogItem(
        id, name, 10, name.lowercase(), 0, emptyList(), emptyList(), CatalogItemBadges(emptyList(), emptyList()),
        CatalogItemPrice(9900, 9900, 9900, 9900, false, false, false, false), CatalogItemPriceInfo("", emptyList()), emptyList(), emptyList(), emptyList(),
        CatalogItemSaleLimit(1, 10, 1), CatalogItemWeight(0, 0, ""), CatalogItemDimensions(0, 0, 0), CatalogItemRating(0.0, 0),
        CatalogItemFeatures(false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, "", false, false, false, false),
        CatalogItemPersonalization("", ""), CatalogItemUnits(1f, 1f, "pcs", "pcs"), CatalogItemDisplay(name, ""),
    )

    private fun open(): MyChoiceModel {
        val listing = AppListingModule({ transport }, { CoroutineScope(SupervisorJob()) })
        val options = { CartGoodsMappingOptions(false, emptyList()) }
        listing.platform.value = AppListingPlatform(FavoritesAnalytics(dagger.Lazy<CartItemAnalytics> { error("unused") }), options)
        val addresses = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AddressService::class.java)) { _, _, _ ->
            MutableStateFlow(null)
        } as AddressService
        val graph = MyChoiceGraph(
            options, { listing.favorites }, { listing.goodsListing }, { addresses },
            listing.sortTypes, listing.appliedFilters, listing.filtersOneClickErrors,
        )
        val feature = DefaultMyChoiceFeature(
            MyChoiceDependencies(ListingUser(false), stub()), graph, stub<Analytics>(), stub(), { false },
            stub<com.torletor.kmp.log.LentaLogger>(), Dispatchers.Main + features,
        )
        return (feature.create(MyChoiceConfig(MyChoiceTab.FAVORITES, MyChoiceSource.PROFILE), emptySet<Any>()) as MyChoiceModel)
            .also { it.start() }
    }

    private fun MyChoiceModel.await(done: (MyChoicePublicState) -> Boolean) =
        runBlocking { withTimeout(20_000) { publicStateFlow.first(done) } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        CoroutineScope(features).cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        status = 500
        val model = open()
        model.await { it.content is Content.Error }

        status = 200
        model.effect(MyChoiceEffect.Input.ErrorRetry)
        val goods = model.await { it.content is Content.Goods }.content as Content.Goods
        assertEquals(2, goods.items.size)
        assertEquals(2, asked.size)
    }

    @Test
    fun aPickedSortIsAppliedAndReloadsTheList() {
        val model = open()
        model.await { it.content is Content.Goods }

        model.effect(MyChoiceEffect.Input.Filters.SelectSort(SortType.LOWEST_FIRST))
        model.await { it.filtersPanel.sortType == SortType.LOWEST_FIRST && !it.isLoading && it.content is Content.Goods }
        assertEquals(2, asked.size)
    }

    @Test
    fun aToggledCheckboxFilterFlipsOnlyThatFilterBeforeTheReload() {
        val discount = Filter.Checkbox("discount", "Discount", false)
        val brand = Filter.Checkbox("brand", "Brand", true)
        val state = open().store.stateFlow.value.copy(filtersState = MyChoiceState.FiltersState(listOf(discount, brand)))

        val sent = runBlocking { flow { toggleCheckboxFlatMap(MyChoiceEffect.Input.Filters.ToggleCheckbox("discount", true), flowOf(state)) }.toList() }
        assertEquals(MyChoiceStoreEffect.ApplyNewFilters(listOf(discount.copy(selected = true), brand)), sent.first())
    }
}
