package com.torletor.platform.catalog

import com.torletor.platform.cart.appSession
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.similar.GoodsSimilarFragment
import com.torletor.platform.goods.details.GoodsDetailsFragment
import com.torletor.testing.drawn
import gateway.server.GatewayCatalog
import gateway.server.carts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.SimilarGoodsGatewayTest"])
class SimilarGoodsGatewayTest : CatalogGatewayTest() {

    @Test
    fun theSimilarGoodsOfAProductShowTheServersGoodsOfItsCategoryAddTheFewestSoldAndAnOutOfStockOneOpensItsOwnSimilarGoods() {
        val skimmed = GatewayCatalog.goods.indexOfFirst { it.id == "1002" }
        GatewayCatalog.goods[skimmed] = GatewayCatalog.goods[skimmed].copy(minSale = 2)
        val activity = openDeeplink("marketapp://product/milk-1001")
        awaitApp { activity.shown<GoodsDetailsFragment>() }.requireView().clickOn("Lp goods similar")
        val similar = awaitApp { activity.shown<GoodsSimilarFragment>()?.takeIf { it.viewModel.stateFlow.value.goodsRelatedItemsState.items != null } }
        val similarGoods = listOf("Milk 1.5% 1 l", "Baked milk 0.9 l")
        assertEquals(similarGoods, awaitApp { similar.drawn().filter { it in similarGoods }.distinct().takeIf { it.size == 2 } })

        similar.requireView().clickOn("Lp core goods android add to cart")
        assertEquals(mapOf("1002" to 2), awaitApp { server.carts.lines(server.appSession).takeIf { it.isNotEmpty() } })

        similar.requireView().clickOn(activity.getString(com.icemobile.lenta.prod.R.string.lp_core_goods_android_similar_products))
        val ofOutOfStock = listOf("Milk 3.2% 1 l", "Milk 1.5% 1 l")
        assertEquals(ofOutOfStock, awaitApp { activity.shown<GoodsListingFragment>()?.drawn()?.filter { it in ofOutOfStock }?.distinct()?.takeIf { it.size == 2 } })
    }
}
