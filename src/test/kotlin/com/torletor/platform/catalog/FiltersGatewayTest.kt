package com.torletor.platform.catalog

import android.content.Context
import androidx.activity.ComponentDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.listing.GoodsListingViewModel
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickFragment
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.FiltersGatewayTest"])
class FiltersGatewayTest : CatalogGatewayTest() {

    @Test
    fun theDiscountQuickFilterAndThePriceRangesOfTheFilterScreenAndTheOneClickSheetFilterTheListingToTheServersMatches() {
        RuntimeEnvironment.getApplication().getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("exp_filter_discountv2", "test").commit()
        val activity = openDeeplink("marketapp://catalog/dairy-1")
        val listing = awaitApp { activity.shown<GoodsListingFragment>()?.screenViewModel<GoodsListingViewModel>() }
        val shown = { listing.stateFlow.value.goodsItemsState.items?.map { it.goods.name } }
        awaitApp { shown()?.takeIf { it.size == 5 } }

        activity.awaitDrawn("Lp catalog filter discount")
        activity.window.decorView.click("Lp catalog filter discount")
        assertEquals(listOf("Cheese Gouda 200 g", "Cheese Cheddar 200 g"), awaitApp { shown()?.takeIf { it.size == 2 } })
        awaitApp { activity.drawnTexts().takeIf { "Cheese Cheddar 200 g" in it && "Milk 3.2% 1 l" !in it } }

        awaitApp { activity.window.decorView.drawn().takeIf { "FilterButton" in it } }
        activity.click("FilterButton")
        activity.awaitDrawn("Lp core listing android filters", "Discount", "Price", "249", "279", "Lp catalog show")
        val upTo = { activity.semanticsNodes().last { SemanticsActions.SetText in it.config }.config }
        checkNotNull(upTo()[SemanticsActions.SetText].action).invoke(AnnotatedString("260"))
        activity.awaitDrawn("260")
        checkNotNull(upTo()[SemanticsActions.OnImeAction].action).invoke()
        activity.click("ApplyFiltersButton")
        assertEquals(listOf("Cheese Gouda 200 g"), awaitApp { shown()?.takeIf { it.size == 1 } })
        activity.awaitDrawn("Cheese Gouda 200 g")

        activity.click("Price")
        activity.awaitDrawn("Lp catalog price range title", "260", "Lp catalog done")
        val rangeSheet = checkNotNull(activity.shown<RangeFilterOneClickFragment>())
        val sheet = rangeSheet.requireDialog() as ComponentDialog
        val sheetUpTo = { sheet.window!!.decorView.semanticsNodes().last { SemanticsActions.SetText in it.config }.config }
        checkNotNull(sheetUpTo()[SemanticsActions.RequestFocus].action).invoke()
        checkNotNull(sheetUpTo()[SemanticsActions.SetText].action).invoke(AnnotatedString("279"))
        activity.awaitDrawn("279")
        sheet.onBackPressedDispatcher.onBackPressed()
        awaitApp { rangeSheet.screenViewModel<RangeFilterOneClickViewModel>().viewState.value.toValue.takeIf { it == "279" } }
        sheet.window!!.decorView.click("Lp catalog done")
        assertEquals(listOf("Cheese Gouda 200 g", "Cheese Cheddar 200 g"), awaitApp { shown()?.takeIf { it.size == 2 } })
    }
}
