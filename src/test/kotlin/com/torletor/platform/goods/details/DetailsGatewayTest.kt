package com.torletor.platform.goods.details

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.catalog.CatalogGatewayApp
import com.torletor.platform.catalog.CatalogGatewayTest
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.openDeeplink
import com.torletor.platform.catalog.screenViewModel
import com.torletor.platform.catalog.shown
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.DetailsGatewayTest"])
class DetailsGatewayTest : CatalogGatewayTest() {

    private lateinit var viewModel: GoodsDetailsViewModel

    private fun openedDetails(deeplink: String): GoodsDetailsState {
        val activity = openDeeplink(deeplink)
        viewModel = awaitApp { activity.shown<GoodsDetailsFragment>()?.screenViewModel<GoodsDetailsViewModel>() }
        return awaitApp { viewModel.stateFlow.value.takeIf { !it.isLoading && (it.goods.name.isNotEmpty() || it.fullScreenError != null) } }
    }

    @Test
    fun aProductLinkShowsTheDetailsOfThatGoodsFromTheServer() {
        val state = openedDetails("marketapp://product/gouda-1101")

        assertEquals("1101", state.goods.id)
        assertEquals("Cheese Gouda 200 g", state.goods.name)
        assertEquals("249", state.goods.prices.price.stripTrailingZeros().toPlainString())
        assertEquals(12, state.goods.inDepoCount)
        assertEquals("Cheese", state.goods.category?.name)
        assertEquals("Dairy", state.goods.categoryName)
        assertTrue("GET /v1/catalog/items/1101" in server.calls)
        val related = awaitApp { viewModel.stateFlow.value.relatedGoodsState.goodsWithAnimation.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Cheese Cheddar 200 g"), related.map { it.goods.name })
    }

    @Test
    fun aProductTheServerDoesNotHoldShowsItsNotFoundError() {
        val state = openedDetails("marketapp://product/9999")

        val error = state.fullScreenError as ApiErrorNew
        assertEquals(404, error.httpCode)
        assertEquals(ApiErrorNew.ErrorType.NOT_FOUND, error.errorType)
        assertTrue("GET /v1/catalog/items/9999" in server.calls)
    }
}
