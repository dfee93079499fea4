package com.torletor.platform.main.home

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.screenViewModel
import com.torletor.platform.catalog.shown
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.listing.GoodsListingViewModel
import com.torletor.testing.click
import gateway.server.GatewayCatalog
import gateway.server.hiddenPopups
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.HomePopupGatewayTest"])
class HomePopupGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theHomeShowsTheServersPopupOnceWithItsAdvertisingAndItsButtonOpensItsCategory() {
        app.getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("exp_main_page_popup", "test").commit()
        val activity = startMainActivity()
        activity.awaitDrawn("Store on Central street")
        activity.click("Store on Central street")

        val (category, inStock) = GatewayCatalog.categories.filter { it.parentId == null }
            .map { it to GatewayCatalog.goodsIn(it.id).count { goods -> goods.stock > 0 } }
            .maxBy { it.second }
        activity.awaitDrawn(category.name, "$inStock goods in stock", "Show", "Cheese week", "erid-7")
        assertEquals(setOf(category.id.toLong()), app.server.hiddenPopups[app.server.appSession])

        activity.click("Show")
        val listing = awaitApp { activity.shown<GoodsListingFragment>()?.screenViewModel<GoodsListingViewModel>()?.stateFlow?.value?.takeIf { it.goodsItemsState.items != null } }
        assertEquals(GatewayCatalog.goodsIn(category.id).map { it.id }.sorted(), listing.goodsItemsState.items?.map { it.goods.id }?.sorted())
    }
}
