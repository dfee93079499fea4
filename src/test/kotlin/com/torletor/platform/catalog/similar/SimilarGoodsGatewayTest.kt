package com.torletor.platform.catalog.similar

import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.screenViewModel
import com.torletor.platform.catalog.shown
import com.torletor.platform.goods.details.GoodsDetailsFragment
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.testing.drawnTexts
import gateway.server.GatewayCatalog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.navigation.deeplinks.DeeplinkData

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.SimilarGoodsGatewayTest"])
class SimilarGoodsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun allRelatedGoodsOfAProductAreItsCategorysOtherGoodsFromTheServer() {
        val activity = startMainActivity()
        activity.navigator.navigateByDeeplink(DeeplinkData(Uri.parse("marketapp://product/milk-1001")))
        val page = awaitApp { activity.shown<GoodsDetailsFragment>()?.screenViewModel<GoodsDetailsViewModel>()?.takeIf { it.stateFlow.value.relatedGoodsState.goodsWithAnimation.isNotEmpty() } }
        page.dependencies.interactor.effect(GoodsDetailsEffect.RelatedGoods.GoToAllRelatedGoods("Similar"))

        val similar = awaitApp { activity.shown<GoodsSimilarFragment>()?.viewModel?.stateFlow?.value?.takeIf { it.goodsRelatedItemsState.items != null } }
        val sameCategory = GatewayCatalog.goodsIn(11).filter { it.id != "1001" }.map { it.name }
        assertEquals("Milk 3.2% 1 l", similar.mainGoods.name)
        assertEquals(sameCategory, similar.goodsRelatedItemsState.items!!.map { it.goods.name })
        assertTrue("Milk 3.2% 1 l" in activity.drawnTexts())
        assertTrue("POST /v1/catalog/items/recommendations" in app.server.calls)
    }
}
