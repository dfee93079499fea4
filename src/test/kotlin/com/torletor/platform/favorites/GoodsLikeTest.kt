package com.torletor.platform.favorites

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.gateway.GatewayBody
import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.root.services.AppListingModule
import com.torletor.kmp.root.services.AppListingPlatform
import com.torletor.platform.application.type.brand.AlsoBuyListingBrandConfig
import com.torletor.platform.application.type.brand.GoodsBrandConfig
import com.torletor.platform.application.type.brand.ListingBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.GoodsResponse
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.common.repository.AuthStatusRepository
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsModel
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.details.mvi.middleware.AuthMiddleware
import com.torletor.platform.goods.details.mvi.middleware.LoadDetailsMiddleware
import com.torletor.platform.goods.details.mvi.middleware.adapter.FavoriteChangeListenerMiddlewareAdapter
import com.torletor.platform.goods.details.mvi.middleware.adapter.FavoriteChangeListenerMiddlewareAdapterExternalSyntheticLambda0
import com.torletor.platform.goods.details.mvi.middleware.adapter.FavoriteClickMiddlewareAdapter
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult as PlatformResult
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount
import com.torletor.testing.cancelAndWait
import com.torletor.testing.stub
import java.lang.reflect.Proxy
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talrolor.kmp.listing.FavoritesAnalytics
import ru.talrolor.kmp.listing.KmpFavoritesRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GoodsLikeTest {

    private val models = mutableListOf<GoodsDetailsModel>()
    private val sent = CopyOnWriteArrayList<String>()
    private val statuses = Channel<Int>(Channel.UNLIMITED)
    private val transport = object : GatewayTransport {
        override fun hooksFor(request: GatewayRequest) = NetworkCallHooks()
        override suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult {
            sent += request.path + " " + (request.body as GatewayBody.Bytes).bytes.decodeToString()
            return NetworkResult.Answered(NetworkResponse(statuses.receive(), TreeMap(), """{"result":true}""".encodeToByteArray()))
        }
    }
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val listing = AppListingModule({ transport }, { scope }).apply {
        platform.value = AppListingPlatform(FavoritesAnalytics { stub<CartItemAnalytics>() }) { error("unused") }
    }
    private val dispatchers = object : AppDispatchers {
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val main get() = Dispatchers.Main
    }
    private val buffer = CommandBuffer(CompositeNavigator(emptySet()), stub(), { it() })

    private inline fun <reified T> fake(crossinline answer: (String, Class<*>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name, m.returnType) } as T

    private val toggles = fake<TogglesRepository> { name, type ->
        when {
            type == Boolean::class.javaPrimitiveType -> false
            type == List::class.java -> emptyList<Any>()
            else -> if (name == "expSearchNewPdpQtyDiscount") ExpSearchNewPdpQtyDiscount.DEFAULT else null
        }
    }
    private val cartCache = fake<CartCache> { name, _ -> if (name == "showFreeDelivery") false else null }
    private val brand = fake<BrandConfigProvider> { name, _ ->
        if (name == "goods") GoodsBrandConfig(false) else if (name == "listing") ListingBrandConfig(false, false) else AlsoBuyListingBrandConfig(false)
    }
    private val logger = fake<LentaLogger> { _, type -> if (type == Boolean::class.javaPrimitiveType) false else null }

    private fun model(authorized: Boolean): GoodsDetailsModel {
        val arguments = GoodsDetailsArguments("101", productPageSource = ProductPageSource.CATALOG)
        val goods = object : GoodsRepository by stub() {
            override suspend fun loadGoodsDetails(id: String): PlatformResult<GoodsResponse, BaseNetworkError> =
                PlatformResult.Success(GoodsResponse(Goods.EMPTY.copy(id = id, name = "Milk"), emptyList(), null, Multicard(1, emptyList())), null)
        }
        val auth = object : AuthStatusRepository by stub() {
            override fun isAuthorizedFlow() = flowOf(authorized)
        }
        val onboarding = object : CustomQtyOnboardingRepository by stub() {
            override suspend fun canShown() = false
        }
        val favorites = KmpFavoritesRepository { listing.favorites }
        val middlewares = setOf<Any>(
            LoadDetailsMiddleware(goods, false, stub(), arguments, stub(), onboarding, cartCache, toggles, stub()),
            AuthMiddleware(auth),
            FavoriteClickMiddleware(favorites, FavoriteClickMiddlewareAdapter(Router(buffer), arguments)),
            FavoriteChangeListenerMiddleware<GoodsDetailsEffect, GoodsDetailsState>(favorites, FavoriteChangeListenerMiddlewareAdapter(FavoriteChangeListenerMiddlewareAdapterExternalSyntheticLambda0())),
        )
        @Suppress("UNCHECKED_CAST")
        return GoodsDetailsModel(middlewares as Set<(Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect>>, dispatchers, logger, arguments, DeliveryType.pickup, false, brand, toggles, cartCache).also { models += it }
    }

    private fun GoodsDetailsModel.stateWhen(done: (GoodsDetailsState) -> Boolean) =
        runBlocking { withTimeout(20_000) { stateFlow.first(done) } }

    private fun awaitSent(count: Int) = runBlocking { withTimeout(20_000) { while (sent.size < count) delay(10) } }

    private fun GoodsDetailsModel.tapLike() = effect(GoodsDetailsEffect.ToggleFavorites.OnClick("101", AddRemoveSource.PRODUCT_PAGE, null))

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        models.forEach { it.cancelAndWait() }
        scope.cancelAndWait()
        Dispatchers.resetMain()
    }

    @Test
    fun aFailedLikeIsRolledBackAndAGuestIsSentToSignInInstead() {
        val model = model(authorized = true)
        model.stateWhen { it.goods.id == "101" && it.isAuthorized == true }
        model.tapLike()
        model.stateWhen { it.goods.inFavorites }
        awaitSent(1)
        statuses.trySend(500)
        model.stateWhen { !it.goods.inFavorites }
        model.cancelAndWait()

        val guest = model(authorized = false)
        guest.stateWhen { it.goods.id == "101" && it.isAuthorized == false }
        sent.clear()
        guest.tapLike()
        val command = runBlocking { withTimeout(20_000) { while (buffer.pendingCommands.isEmpty()) yield(); buffer.pendingCommands.single() } }
        assertEquals("GoodsDetailsFragment", (command as GoodsNavigationCommand.OpenAuthEnterPhone).backNavigationScreenKey)
        assertEquals(emptyList<String>(), sent)
        assertEquals(false, guest.stateFlow.value.goods.inFavorites)
    }
}
