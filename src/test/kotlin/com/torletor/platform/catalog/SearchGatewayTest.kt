package com.torletor.platform.catalog

import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.catalog.search.GoodsSearchFragment
import com.torletor.platform.catalog.search.GoodsSearchViewModel
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import gateway.server.carts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.SearchGatewayTest"])
class SearchGatewayTest : CatalogGatewayTest() {

    @Test
    fun aSearchLinkShowsTheGoodsWhoseNamesHoldTheTextWithTheServersSuggestionsAndASuggestedGoodsGoesToTheCart() {
        val activity = openDeeplink("marketapp://search/cheese")
        val viewModel = awaitApp { activity.shown<GoodsSearchFragment>()?.screenViewModel<GoodsSearchViewModel>() }
        val state = awaitApp { viewModel.stateFlow.value.takeIf { it.goodsItemsState.items != null || it.commonError != null } }

        assertEquals(
            listOf("Cheese Gouda 200 g" to "249", "Cheese Cheddar 200 g" to "279"),
            state.goodsItemsState.items?.map { it.goods.name to it.goods.prices.price.stripTrailingZeros().toPlainString() },
        )
        assertEquals(2, state.goodsItemsState.totalItemsCount)
        assertEquals(listOf("Cheese Gouda 200 g", "Cheese Cheddar 200 g"), state.suggestions)
        assertTrue(state.needReplaceLast)
        assertEquals(listOf("Cheese"), state.suggestionsCategories?.map { it.name })
        activity.awaitDrawn("Cheese", "Dairy", "Cheese Gouda 200 g", "Cheese Cheddar 200 g")
        val calls = server.calls
        assertTrue(calls.containsAll(listOf("GET /v1/catalog/suggestions/queries", "GET /v1/catalog/suggestions/categories", "POST /v1/catalog/items")))

        val popularLoading = mutableListOf<Boolean>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch {
            viewModel.stateFlow.collect { if (popularLoading.lastOrNull() != it.isSuggestionsItemsLoading) popularLoading += it.isSuggestionsItemsLoading }
        }
        viewModel.interactor.effect(GoodsSearchEffect.Search.SearchInput(""))
        val popular = awaitApp { viewModel.stateFlow.value.suggestionsItems?.takeIf { it.isNotEmpty() } }
        watch.cancel()
        assertEquals(listOf(false, true, false), popularLoading)
        assertTrue(popular.any { it.goods.id == "1101" })
        viewModel.interactor.effect(GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationWithStampsCheck("1101", Operation.AddToCart()))
        awaitApp { server.carts.lastSession?.let { server.carts.lines(it)["1101"] } }
        assertEquals(1, server.carts.lines(checkNotNull(server.carts.lastSession))["1101"])
        assertEquals(1, viewModel.stateFlow.value.goodsItemsState.localGoods["1101"]?.goodsCount?.count)
    }
}
