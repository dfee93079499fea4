package com.torletor.platform.catalog.similar

import android.app.Application
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarModel
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.catalog.similar.mvi.middleware.adapter.GetFirstPageGoodsMiddlewareAdapter
import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepositoryImpl
import com.torletor.platform.goods.GoodsDetailsRecommendation
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.android.repository.GoodsRepositoryImpl
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.toggle.TogglesRepository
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimilarGoodsLoadTest {

    private val requests = mutableListOf<CatalogItemsRecommendationsRequest>()
    private var alsoBuyStatus = 200
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CatalogApi::class.java)) { _, m, a ->
        check(m.name == "catalogItemsRecommendations") { "unexpected ${m.name}" }
        val request = a[0] as CatalogItemsRecommendationsRequest
        requests += request
        when {
            request.recommendType == CatalogItemsRecommendationsRequest.RecommendType._2 ->
                Response.success(CatalogRecommendedItemsResponse(listOf(item(201, "Oat milk")), 5, "rel"))
            alsoBuyStatus == 200 -> Response.success(CatalogRecommendedItemsResponse(listOf(item(301, "Cookies")), 1, "buy"))
            else -> Response.error(alsoBuyStatus, """{"code":"E","message":"busy"}""".toResponseBody("application/json".toMediaType()))
        }
    } as CatalogApi
    private val toggles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TogglesRepository::class.java)) { _, m, _ ->
        when (m.returnType) { Boolean::class.javaPrimitiveType -> false; List::class.java -> emptyList<Any>(); else -> null }
    } as TogglesRepository
    private val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LentaLogger::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as LentaLogger
    private val dispatchers = object : AppDispatchers {
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val main get() = Dispatchers.Main
    }
    private val saved = CachedGoodsDetailsRecommendationRepositoryImpl()
    private lateinit var model: GoodsSimilarModel

    private fun item(id: Long, name: String) = CatalogItem(
        id, name, 1, "s", 1, emptyList(), emptyList(), CatalogItemBadges(emptyList(), emptyList()),
        CatalogItemPrice(9900, 9900, 9900, 9900, false, false, false), chipsPrices = emptyList(),
        quantityDiscount = emptyList(), quantityDiscountPromo = emptyList(), saleLimit = CatalogItemSaleLimit(1, 10, 1),
        weight = CatalogItemWeight(0, 0, ""), dimensions = CatalogItemDimensions(0, 0, 0), rating = CatalogItemRating(BigDecimal.ZERO, 0),
        features = CatalogItemFeatures(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, "", false, false, false, false),
        personalization = CatalogItemPersonalization("", ""), units = CatalogItemUnits(1f, 1f, "pc", "pc"), display = CatalogItemDisplay(name, ""),
    )

    private fun goods(id: String, name: String) = Goods.EMPTY.copy(id = id, name = name)

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        runBlocking {
            saved.saveRecommendation(GoodsDetailsRecommendation(goods("101", "Milk"), 3, listOf(goods("1", "Kefir"), goods("2", "Yogurt")),
                1, listOf(goods("3", "Bread")), "r1", "a1"))
        }
        val cart = stub<CartCache>()
        val mapper = GoodsMapper(toggles, cart)
        val repository = GoodsRepositoryImpl(api, stub(), dispatchers, toggles, stub(), cart, mapper, logger)
        val middleware = GetFirstPageGoodsMiddleware(GetFirstPageGoodsMiddlewareAdapter(mapper, cart, saved, repository))
        model = GoodsSimilarModel(setOf(middleware), dispatchers, GoodsSimilarArguments(null, null, "101", isRelated = true), logger, DeliveryType.delivery)
    }

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    private fun await(done: (GoodsSimilarState) -> Boolean) = runBlocking { withTimeout(20_000) { model.stateFlow.first(done) } }
    private fun names(state: GoodsSimilarState) =
        state.goodsRelatedItemsState.items.orEmpty().map { it.goods.name } to state.goodsAlsoBuyItemsState.items.orEmpty().map { it.goods.name }

    @Test
    fun aLaterReloadAsksTheServerForBothCarouselsAndAFailedOneKeepsTheShownGoods() {
        await { !it.goodsRelatedItemsState.isFirstPageLoading }
        model.effect(GoodsSimilarEffect.Init)
        val reloaded = await { it.goodsRelatedItemsState.totalItemsCount == 5 && !it.goodsRelatedItemsState.isFirstPageLoading }
        assertEquals(listOf("Oat milk") to listOf("Cookies"), names(reloaded))
        assertEquals(setOf("2", "7"), requests.map { it.recommendType.value }.toSet())
        assertEquals(listOf(101, 101), requests.map { it.id })

        alsoBuyStatus = 500
        model.effect(GoodsSimilarEffect.Init)
        val failed = await { requests.size == 4 && !it.goodsRelatedItemsState.isFirstPageLoading }
        assertEquals(listOf("Oat milk") to listOf("Cookies"), names(failed))
    }
}
