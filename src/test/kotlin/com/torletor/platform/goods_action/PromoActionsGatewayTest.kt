package com.torletor.platform.goods_action

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.goods_action.legacy.ActionDetailFragment
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.filters.GoodsFiltersFragment
import gateway.server.GatewayCatalog
import gateway.server.GatewayCategory
import gateway.server.GatewayGoods
import java.math.BigDecimal
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.PromoActionsGatewayTest"])
class PromoActionsGatewayTest {
    private val server get() = (RuntimeEnvironment.getApplication() as GatewayApp).server

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theActionsListShowsTheServersActionsWithTheirAdvertisingAndATapOnOneOpensItsPageWithTheGoodsOnPromotionWhoseFiltersButtonOpensTheirFiltersAndTheOlderPageFiltersAnActionsGoodsByCategory() {
        GatewayCatalog.categories += GatewayCategory(121, "Hard cheese", 12)
        val activity = startMainActivity()
        activity.openLink("marketapp://action")
        val banners = awaitApp { activity.window.decorView.drawn().filter { it.startsWith("BannerActionBanner") }.takeIf { it.size == 3 } }
        assertEquals(listOf("Cheese week", "Bakery days", "Fruit month"), banners.map { it.removePrefix("BannerActionBanner") })
        assertEquals(listOf("GET /v1/pages/actions"), server.calls.filter { "/pages/actions" in it })

        val sheet = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        activity.click("BannerAdLabel")
        awaitApp { sheet()?.takeIf { it.drawn().containsAll(listOf("Cheese week", "Lp advertising info erid template erid-7")) } }
            .click("Lp core uikit it is clear")
        awaitApp { activity.takeIf { sheet() == null } }

        activity.click("BannerActionBannerCheese week")
        val page = activity.awaitDrawn("Cheese week", "Cheese Gouda 200 g", "Cheese Cheddar 200 g")
        activity.awaitDrawn("Hard cheese")
        assertEquals(listOf("Cheese Gouda 200 g", "Cheese Cheddar 200 g"), page.filter { it.startsWith("Cheese ") && it != "Cheese week" }.distinct())
        assertEquals(listOf("GET /v1/pages/types/7/page/7/widgets"), server.calls.filter { "/pages/types/" in it })

        awaitApp { activity.takeIf { "FilterButton" in it.window.decorView.drawn() } }
        activity.click("FilterButton")
        awaitApp { activity.supportFragmentManager.allFragments().firstOrNull { it is GoodsFiltersFragment && it.view != null } }
        activity.awaitDrawn("Lp core listing android filters", "Discount", "Lp catalog range filter from", "249", "Lp catalog range filter to", "279")
        assertEquals(listOf("POST /v1/catalog/items/collections"), server.calls.filter { "/items/collections" in it })

        GatewayCatalog.categories += GatewayCategory(31, "Citrus", 3)
        GatewayCatalog.goods += GatewayGoods("3101", "Oranges 1 kg", 31, BigDecimal("149.00"), 20)
        activity.openLink("marketapp://action/detail/9")
        activity.awaitDrawn("Fruit month", "Fruit", "Citrus", "Apples 1 kg")
        val legacy = checkNotNull(activity.viewModelOf<ActionDetailFragment, ActionDetailViewModel>())
        val month = YearMonth.now(ZoneOffset.UTC)
        val days = listOf(month.atDay(1), month.atEndOfMonth()).map { it.format(DateTimeFormatter.ofPattern("dd.MM")) }
        val shown = legacy.stateToViewStateMapper(legacy.stateFlow.value).promoActionViewState
        assertEquals("Lp goods action time bound ${days[0]} ${days[1]}" to "https://img.example/action/900x900/9.png", shown.timeBounds to shown.image)
        activity.click("Citrus")
        awaitApp { activity.window.decorView.drawn().takeIf { "149 Lp core goods android ruble" in it && "Apples 1 kg" !in it } }
    }
}
