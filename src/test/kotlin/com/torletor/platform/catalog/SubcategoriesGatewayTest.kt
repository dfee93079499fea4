package com.torletor.platform.catalog

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import com.torletor.platform.catalog.categories.GoodsCategoriesViewModel
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.listing.GoodsListingViewModel
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesFragment
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesViewModel
import com.torletor.platform.goods.details.GoodsDetailsFragment
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import com.torletor.testing.semanticsNodes
import com.torletor.testing.withChildren
import gateway.server.GatewayCatalog
import gateway.server.carts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SubcategoriesGatewayTest.App::class, instrumentedPackages = ["sandbox.SubcategoriesGatewayTest"])
class SubcategoriesGatewayTest {

    class App : SecureGatewayApp(
        "is_recom_plp" to """{"min_sku_amount_required": 0, "type": 7, "impression_limit_total": {"catalog": 1, "search": 1},
            "impression_frequency": {"catalog": 1, "search": 1}, "impression_limit_per_listing": {"catalog": 1, "search": 1}}""",
    )

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCatalogLinkShowsTheTopCategoriesOfTheServersCatalogueATappedOneShowsItsSubcategoriesATappedSubcategoryListsItsGoodsAndGoodsAddedThereBringTheirRecommendations() {
        secureGateway.calls.clear()
        val activity = startMainActivity()
        activity.openLink("marketapp://catalog")
        val state = awaitApp {
            activity.shown<GoodsCategoriesFragment>()
                ?.screenViewModel<GoodsCategoriesViewModel>()?.stateFlow?.value
                ?.takeIf { it.filteredCategories != null || it.error != null }
        }
        val drawn = awaitApp { activity.shown<GoodsCategoriesFragment>()?.drawn()?.takeIf { "Fruit" in it } }
        assertEquals(listOf("Dairy", "Bakery", "Fruit"), drawn.filter { text -> state.categories.orEmpty().any { it.name == text } })
        assertEquals(
            listOf("Dairy" to 1, "Milk" to 2, "Cheese" to 2, "Bakery" to 1, "Bread" to 2, "Fruit" to 1),
            state.categories?.map { it.name to it.level },
        )
        assertEquals(listOf("Dairy", "Dairy", "Bakery"), state.categories?.filter { it.level == 2 }?.map { it.parentName })
        assertEquals(1, secureGateway.calls.count { it == "GET /v1/catalog/categories" })
        awaitApp { "Dairy".takeIf { it in activity.drawnTexts() } }
        activity.click("Dairy")

        val subcategories = awaitApp { activity.shown<GoodsSubCategoriesFragment>()?.screenViewModel<GoodsSubCategoriesViewModel>()?.stateFlow?.value?.subCategories }
        assertEquals(listOf("Milk", "Cheese"), subcategories.map { it.name })
        awaitApp { activity.drawnTexts().takeIf { it.containsAll(listOf("Milk", "Cheese")) } }
        activity.click("Cheese", tag = "IconBlockEnd")

        val listing = awaitApp { activity.shown<GoodsListingFragment>()?.screenViewModel<GoodsListingViewModel>()?.stateFlow?.value?.goodsItemsState?.items }
        assertEquals(GatewayCatalog.goodsIn(12).map { it.name }, listing.map { it.goods.name })

        activity.awaitDrawn("Cheese Gouda 200 g")
        activity.click("Cheese Gouda 200 g", tag = "CompactProductAddToCartButton")
        activity.awaitDrawn("Lp core listing android recommendations title")
        fun SemanticsNode.showsCheddar() = withChildren().any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Cheese Cheddar 200 g" } == true }
        val recommended = activity.semanticsNodes().first { SemanticsProperties.HorizontalScrollAxisRange in it.config && it.showsCheddar() }
            .withChildren().first { SemanticsActions.OnClick in it.config && it.showsCheddar() }
        checkNotNull(recommended.config[SemanticsActions.OnClick].action).invoke()
        val details = awaitApp { activity.shown<GoodsDetailsFragment>() }
        awaitApp { details.drawn().takeIf { "279 Lp core goods android ruble" in it } }
        assertEquals(mapOf("1101" to 1), secureGateway.carts.lines(secureGateway.appSession))
    }
}
