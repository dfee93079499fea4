package com.torletor.platform.catalog

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import com.torletor.platform.catalog.categories.GoodsCategoriesViewModel
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.listing.GoodsListingViewModel
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesFragment
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesViewModel
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import gateway.server.GatewayCatalog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.SubcategoriesGatewayTest"])
class SubcategoriesGatewayTest {

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aTappedCategoryShowsItsSubcategoriesAndATappedSubcategoryListsItsGoods() {
        val activity = startMainActivity()
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToCatalog)
        awaitApp { activity.shown<GoodsCategoriesFragment>()?.screenViewModel<GoodsCategoriesViewModel>()?.stateFlow?.value?.categories }
        awaitApp { "Dairy".takeIf { it in activity.drawnTexts() } }
        activity.click("Dairy")

        val subcategories = awaitApp { activity.shown<GoodsSubCategoriesFragment>()?.screenViewModel<GoodsSubCategoriesViewModel>()?.stateFlow?.value?.subCategories }
        assertEquals(listOf("Milk", "Cheese"), subcategories.map { it.name })
        awaitApp { activity.drawnTexts().takeIf { it.containsAll(listOf("Milk", "Cheese")) } }
        activity.click("Cheese", tag = "IconBlockEnd")

        val listing = awaitApp { activity.shown<GoodsListingFragment>()?.screenViewModel<GoodsListingViewModel>()?.stateFlow?.value?.goodsItemsState?.items }
        assertEquals(GatewayCatalog.goodsIn(12).map { it.name }, listing.map { it.goods.name })
    }
}
