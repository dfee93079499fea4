package com.torletor.platform.catalog

import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import com.torletor.platform.catalog.categories.GoodsCategoriesViewModel
import com.torletor.testing.drawn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.CategoriesGatewayTest"])
class CategoriesGatewayTest : CatalogGatewayTest() {

    @Test
    fun theCatalogTabShowsTheTopCategoriesOfTheServersCatalogue() {
        val activity = openDeeplink("marketapp://catalog")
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
        assertEquals(1, server.calls.count { it == "GET /v1/catalog/categories" })
    }
}
