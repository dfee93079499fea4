package com.torletor.platform.catalog

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.CalendarContract
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitDrawn
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.listing.GoodsListingViewModel
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.catalog.sort.GoodsSortFragment
import gateway.server.GatewayCatalog
import gateway.server.GatewayCategory
import gateway.server.carts
import gateway.server.reviews
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, qualifiers = "h640dp", instrumentedPackages = ["sandbox.ListingGatewayTest"])
class ListingGatewayTest : CatalogGatewayTest() {

    private fun GoodsListingState.shown() =
        goodsItemsState.items?.map { it.goods.name to it.goods.prices.price.stripTrailingZeros().toPlainString() }

    @Test
    fun aCategoryLinkListsTheGoodsOfThatCategoryRemindsOfOnesOutOfStockSortsThemWhenAskedAndAddsTheFewestSold() {
        val more = (101..130).map { GatewayCategory(it, "Dairy kind $it", 1) }
        GatewayCatalog.categories += more
        val gouda = GatewayCatalog.goods.indexOfFirst { it.id == "1101" }
        GatewayCatalog.goods[gouda] = GatewayCatalog.goods[gouda].copy(minSale = 2)
        val cheddar = GatewayCatalog.goods.indexOfFirst { it.id == "1102" }
        GatewayCatalog.goods[cheddar] = GatewayCatalog.goods[cheddar].copy(regularPrice = BigDecimal("349.00"))
        server.reviews.add(1101, "79990001122", "Ann", 4, "Creamy")
        val activity = openDeeplink("marketapp://catalog/dairy-1")
        val viewModel = awaitApp { activity.shown<GoodsListingFragment>()?.screenViewModel<GoodsListingViewModel>() }
        val state = awaitApp { viewModel.stateFlow.value.takeIf { it.goodsItemsState.items != null || it.commonError != null } }

        assertEquals(
            listOf(
                "Milk 3.2% 1 l" to "89.9", "Milk 1.5% 1 l" to "79.9", "Baked milk 0.9 l" to "99",
                "Cheese Gouda 200 g" to "249", "Cheese Cheddar 200 g" to "279",
            ),
            state.shown(),
        )
        assertEquals(5, state.goodsItemsState.totalItemsCount)
        assertEquals(listOf(false, false, false, true, true), state.goodsItemsState.items?.map { it.goods.prices.isPromoactionPrice })
        assertEquals(listOf("Milk", "Cheese") + more.map { it.name }, state.chipsState.chips?.map { it.name })
        assertEquals("Dairy", state.categoryName)
        activity.awaitDrawn("Dairy", "Milk 3.2% 1 l", "Milk 1.5% 1 l", "Baked milk 0.9 l", "Cheese Gouda 200 g")
        assertTrue("Lp core listing hide chips" !in activity.drawnTexts())
        activity.click("Chip_expand")
        activity.awaitDrawn("Lp core listing hide chips")
        activity.click("Chip_collapse")
        awaitApp { activity.drawnTexts().takeIf { "Lp core listing hide chips" !in it } }

        val calendar = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "calendar"; name = "calendar.NewEvent" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI), calendar)
        activity.awaitDrawn("Lp core goods android similar products")
        activity.click("Lp core goods android similar products")
        activity.awaitDrawn("Income delivery set message", "Income delivery set action")
        activity.click("Income delivery set action")
        val reminder = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, reminder.action)
        assertEquals("Income delivery set calendar event title", reminder.getStringExtra(CalendarContract.Events.TITLE))

        activity.click("SortButton")
        awaitApp { activity.shown<GoodsSortFragment>() }.requireView().clickOn("Lp catalog sort lowest first")
        val sorted = awaitApp { viewModel.stateFlow.value.shown()?.takeIf { it.first().first == "Milk 1.5% 1 l" } }
        assertEquals(listOf("79.9", "89.9", "99", "249", "279"), sorted.map { it.second })
        val drawnFirst = sorted.map { it.first }.take(4)
        awaitApp { activity.drawnTexts().filter { it in drawnFirst }.distinct().takeIf { it == drawnFirst } }
        assertEquals(2, server.calls.count { it == "POST /v1/catalog/items" })

        activity.click("ChipItem_11")
        awaitApp { activity.drawnTexts().takeIf { "Milk 1.5% 1 l" in it && "Cheese Gouda 200 g" !in it } }
        activity.click("ChipItem_12")
        awaitApp { activity.drawnTexts().takeIf { "Cheese Gouda 200 g" in it && "Milk 1.5% 1 l" !in it } }
        val cheeses = awaitApp { activity.drawnTexts().takeIf { "Cheese Cheddar 200 g" in it } }
        assertTrue(cheeses.toString(), listOf("4.0", "Lp core uikit a11y add to favorites", "Cheese week", "249 Lp core goods android ruble", "Cheese Gouda 200 g") in cheeses.windowed(5))
        assertTrue(cheeses.toString(), listOf("Cheese week", "279 Lp core goods android ruble", "349", "Cheese Cheddar 200 g") in cheeses.windowed(4))

        activity.click("Lp core goods android add to cart")
        assertEquals(mapOf("1101" to 2), awaitApp { server.carts.lines(server.appSession).takeIf { it.isNotEmpty() } })
    }
}
