package com.torletor.platform.goods_action.legacy

import android.app.Application
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.entity.StoreType
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods_action.legacy.data.PromoActionRepositoryImpl
import com.torletor.platform.goods_action.legacy.data.PromoActionRestApi
import com.torletor.platform.goods_action.legacy.data.dto.PromoActionSearchResponseDto
import com.torletor.platform.goods_action.legacy.data.dto.PromoActionSearchResponseDto.PromoActionDto
import com.torletor.platform.goods_action.legacy.data.dto.PromoActionSearchResponseDto.PromoActionGoodsDto
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailModel
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.goods_action.legacy.mvi.EmptyPromoActionException
import com.torletor.platform.goods_action.legacy.mvi.middleware.LoadPromoActionMiddleware
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.GetFirstPageGoodsMiddlewareAdapter
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.Authenticator
import okhttp3.Dispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.models.*
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import ru.talrolor.diagnostics.AppDiagnosticsInterceptor

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoActionGoodsTest {

    private val queries = mutableListOf<String>()
    private val listings = mutableListOf<CatalogItemsListingRequest>()
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CatalogApi::class.java)) { _, m, a ->
        check(m.name == "catalogItemsListing") { "unexpected ${m.name}" }
        listings += a[0] as CatalogItemsListingRequest
        Response.success(CatalogItemsListingResponse(listOf(item(101, "Milk"), item(102, "Kefir")), 2, emptyList(),
            CatalogFilterResponse(emptyList(), emptyList(), emptyList()), ""))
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
    private val categories = object : GoodsCategoriesDataSource by stub() {
        override val deliveryType = DeliveryType.delivery
    }
    private lateinit var model: ActionDetailModel

    private fun item(id: Long, name: String) = CatalogItem(
        id, name, 1, "s", 1, emptyList(), emptyList(), CatalogItemBadges(emptyList(), emptyList()),
        CatalogItemPrice(9900, 9900, 9900, 9900, false, false, false), chipsPrices = emptyList(),
        quantityDiscount = emptyList(), quantityDiscountPromo = emptyList(), saleLimit = CatalogItemSaleLimit(1, 10, 1),
        weight = CatalogItemWeight(0, 0, ""), dimensions = CatalogItemDimensions(0, 0, 0), rating = CatalogItemRating(BigDecimal.ZERO, 0),
        features = CatalogItemFeatures(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, "", false, false, false, false),
        personalization = CatalogItemPersonalization("", ""), units = CatalogItemUnits(1f, 1f, "pc", "pc"), display = CatalogItemDisplay(name, ""),
    )

    private fun action(deliveryType: Int?) = PromoActionDto(
        "77", "Dairy week", "", "", "", "", deliveryType, null, null, "", 2, "", null, 0, null, null, null, 0, false, true, false, false,
    )

    private fun goods(id: String) = PromoActionGoodsDto(id, "77", null, id, BigDecimal.TEN, "")

    private fun open(vararg actions: PromoActionDto) {
        val promoApi = object : PromoActionRestApi {
            override suspend fun promoactionSearch(query: String) = PromoActionSearchResponseDto(
                RestHeaderDto("PromoactionSearch", "r", status = null),
                PromoActionSearchResponseDto.PromoActionSearchBodyDto(actions.toList(), null, listOf(goods("101"), goods("102"))),
            ).also { queries += query }
        }
        val config = NetClientConfig("c", "d", null, "a", "s", "g", false, emptyList(), AppVersion(1), StoreType.APK,
            Authenticator.NONE, Dispatcher(), AppDiagnosticsInterceptor(stub()), false)
        val cart = stub<CartCache>()
        val mapper = GoodsMapper(toggles, cart)
        val listing = GoodsListingRepository(dispatchers, config, stub(), stub(), api, logger, toggles, cart, mapper)
        val addresses = stub<AddressesService>()
        val middlewares = setOf(
            LoadPromoActionMiddleware(ActionDetailArguments(actionId = "77"), PromoActionRepositoryImpl(dispatchers, promoApi, config, toggles), addresses),
            GetFirstPageGoodsMiddleware(GetFirstPageGoodsMiddlewareAdapter(cart, mapper, listing)),
        )
        @Suppress("UNCHECKED_CAST")
        model = ActionDetailModel(middlewares as Set<(Flow<ActionDetailEffect>, Flow<ActionDetailState>) -> Flow<ActionDetailEffect>>,
            dispatchers, logger, emptyList(), false, null, categories)
    }

    private fun await(done: (ActionDetailState) -> Boolean) = runBlocking { withTimeout(20_000) { model.stateFlow.first(done) } }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        if (::model.isInitialized) model.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aPickupOnlyActionOnDeliveryAsksToSwitchAndAnUnknownActionIsAnError() {
        open(action(deliveryType = 1))
        assertEquals(DeliveryType.pickup, await { it.promoActionState.deliveryType != null }.promoActionState.deliveryType)
        assertEquals(emptyList<CatalogItemsListingRequest>(), listings)
        model.cancelAndWait()

        open()
        assertTrue(await { it.error != null }.error is EmptyPromoActionException)
        assertEquals(emptyList<CatalogItemsListingRequest>(), listings)
    }
}
