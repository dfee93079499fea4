package com.torletor.platform.goods.details

import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import ru.talrolor.main.MainActivity
import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.catalog.CatalogGatewayApp
import com.torletor.platform.catalog.CatalogGatewayTest
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.shown
import com.torletor.platform.catalog.screenViewModel
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

private fun MainActivity.openedDetails(deeplink: String): Pair<GoodsDetailsViewModel, GoodsDetailsState> {
    openLink(deeplink)
    val viewModel = awaitApp { shown<GoodsDetailsFragment>()?.screenViewModel<GoodsDetailsViewModel>() }
    return viewModel to awaitApp { viewModel.stateFlow.value.takeIf { !it.isLoading && it.goods.name.isNotEmpty() } }
}

/** Scrolls the goods' page an item at a time, while it has a next item, until the window shows each of [texts]. */
internal fun MainActivity.scrollUntilDrawn(vararg texts: String) = scrollUntil { drawnTexts().containsAll(texts.asList()) }

/** Scrolls the screen's list an item at a time, while it has a next item, until [shown] holds. */
internal fun MainActivity.scrollUntil(shown: () -> Boolean) {
    val page = semanticsNodes().first { SemanticsActions.ScrollToIndex in it.config && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
    var item = 0
    awaitApp { shown().takeIf { it }.also { if (it == null && runCatching { checkNotNull(page.config[SemanticsActions.ScrollToIndex].action).invoke(item + 1) }.isSuccess) item++ } }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.DetailsGatewayTest"])
class DetailsGatewayTest : CatalogGatewayTest() {

    @Test
    fun aProductLinkShowsTheDetailsOfThatGoodsFromTheServerATappedVariantThoseOfTheOtherGoodsAndOneOfGoodsItDoesNotHoldItsNotFoundError() {
        val activity = startMainActivity()
        val (_, state) = activity.openedDetails("marketapp://product/gouda-1101")

        assertEquals("1101", state.goods.id)
        assertEquals("Cheese Gouda 200 g", state.goods.name)
        assertEquals("249", state.goods.prices.price.stripTrailingZeros().toPlainString())
        assertEquals(12, state.goods.inDepoCount)
        assertEquals("Cheese", state.goods.category?.name)
        assertEquals("Dairy", state.goods.categoryName)
        assertTrue("GET /v1/catalog/items/1101" in server.calls)
        activity.awaitDrawn("Cheese Gouda 200 g", "249 Lp core goods android ruble")
        activity.scrollUntilDrawn("Lp goods related goods", "Cheese Cheddar 200 g")

        activity.openedDetails("marketapp://product/milk-1001")
        activity.awaitDrawn("Milk 3.2% 1 l", "8990 Lp core goods android ruble", "Milk", "3.2%", "1.5%")
        activity.click("1.5%")
        activity.awaitDrawn("Milk 1.5% 1 l", "7990 Lp core goods android ruble", "3.2%", "1.5%")
        assertTrue("GET /v1/catalog/items/1002" in server.calls)

        activity.openLink("marketapp://product/9999")
        val missing = awaitApp {
            activity.supportFragmentManager.allFragments().filterIsInstance<GoodsDetailsFragment>()
                .map { it.screenViewModel<GoodsDetailsViewModel>().stateFlow.value }.firstOrNull { !it.isLoading && it.fullScreenError != null }
        }
        val error = missing.fullScreenError as ApiErrorNew
        assertEquals(404, error.httpCode)
        assertEquals(ApiErrorNew.ErrorType.NOT_FOUND, error.errorType)
        assertTrue("GET /v1/catalog/items/9999" in server.calls)
        activity.awaitDrawn("Lp goods update")
        activity.click("Lp goods update")
        awaitApp { Unit.takeIf { server.calls.count { it == "GET /v1/catalog/items/9999" } == 2 } }
    }
}
