package com.torletor.platform.catalog

import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.listing.GoodsListingViewModel
import com.torletor.platform.catalog.similar.GoodsSimilarFragment
import com.torletor.platform.goods.details.GoodsDetailsFragment
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.SimilarGoodsGatewayTest"])
class SimilarGoodsGatewayTest : CatalogGatewayTest() {

    @Test
    fun theSimilarGoodsOfAProductShowTheServersGoodsOfItsCategoryAndAnOutOfStockOneOpensItsOwnSimilarGoods() {
        val activity = openDeeplink("marketapp://product/milk-1001")
        val details = awaitApp { activity.shown<GoodsDetailsFragment>()?.screenViewModel<GoodsDetailsViewModel>() }
        awaitApp { details.stateFlow.value.relatedGoodsState.goodsWithAnimation.takeIf { it.isNotEmpty() } }
        details.dependencies.interactor.effect(GoodsDetailsEffect.RelatedGoods.GoToAllRelatedGoods("Similar"))
        val similar = awaitApp { activity.shown<GoodsSimilarFragment>()?.takeIf { it.viewModel.stateFlow.value.goodsRelatedItemsState.items != null } }
        assertEquals(listOf("Milk 1.5% 1 l", "Baked milk 0.9 l"), similar.viewModel.stateFlow.value.goodsRelatedItemsState.items?.map { it.goods.name })

        similar.requireView().clickOn(activity.getString(com.icemobile.lenta.prod.R.string.lp_core_goods_android_similar_products))
        val ofOutOfStock = awaitApp {
            activity.shown<GoodsListingFragment>()?.screenViewModel<GoodsListingViewModel>()?.stateFlow?.value?.goodsItemsState?.items
        }
        assertEquals(listOf("Milk 3.2% 1 l", "Milk 1.5% 1 l"), ofOutOfStock.map { it.goods.name })
    }
}
