package com.torletor.platform.recipes

import com.torletor.platform.cart.openLink
import com.torletor.platform.catalog.CatalogGatewayApp
import com.torletor.platform.catalog.CatalogGatewayTest
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.clickOn
import com.torletor.platform.catalog.openDeeplink
import com.torletor.platform.catalog.shown
import com.torletor.platform.recipes.recipedetails.RecipeDetailsFragment
import com.torletor.platform.recipes.recipeslist.RecipesListFragment
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsFragment
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import gateway.server.GatewayIngredient
import gateway.server.GatewayRecipe
import gateway.server.carts
import gateway.server.recipes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.RecipesGatewayTest"])
class RecipesGatewayTest : CatalogGatewayTest() {

    @Test
    fun theRecipesListOpensARecipeWhoseGoodsGoToTheCart() {
        server.recipes.add(
            GatewayRecipe(
                "r1", "Cheese toast", "Breakfast",
                listOf(GatewayIngredient("Rye bread", "2", "slices"), GatewayIngredient("Gouda", "50", "g")),
                listOf("Put the cheese on the bread", "Bake for five minutes"),
                listOf("2001", "1101"),
            ),
        )
        server.recipes.add(
            GatewayRecipe("r2", "Fruit salad", "Desserts", listOf(GatewayIngredient("Apples", "2", "pcs")), listOf("Cut the fruit"), listOf("3001", "3002")),
        )
        val activity = openDeeplink("marketapp://recipes")
        val list = awaitApp { activity.shown<RecipesListFragment>() }
        awaitApp { list.drawn().takeIf { "Cheese toast" in it && "Fruit salad" in it && listOf("Desserts", "unselected") in it.windowed(2) } }
        list.requireView().clickOn("Desserts")
        awaitApp { list.drawn().takeIf { "Cheese toast" !in it && "Fruit salad" in it && listOf("Desserts", "selected") in it.windowed(2) } }

        list.requireView().clickOn("Fruit salad")
        val details = awaitApp { activity.shown<RecipeDetailsFragment>() }
        awaitApp { details.drawn().takeIf { it.containsAll(listOf("Fruit salad", "Apples", "2 pcs")) } }

        details.requireView().clickOn("Lp main recipe buy ingredients")
        val ingredients = awaitApp { activity.shown<RecipeIngredientsFragment>() }
        val tiles = awaitApp { ingredients.drawn().takeIf { "Bananas 1 kg" in it } }
        assertTrue(tiles.toString(), tiles.containsAll(listOf("Apples 1 kg", "129 Lp core goods android ruble", "Bananas 1 kg", "119 Lp core goods android ruble", "Lp core goods android add to cart")))
        ingredients.requireView().clickOn("Lp main recipe ingredients add to cart")
        assertEquals(mapOf("3001" to 1, "3002" to 1), awaitApp { server.carts.lastSession?.let(server.carts::lines)?.takeIf { it.size == 2 } })
        awaitApp { ingredients.drawn().takeIf { it.count { text -> text == "Lp core goods android units short 1 шт" } == 2 } }
        awaitApp { activity.drawnTexts().takeIf { "Lp core goods android with rubbles 248,00" in it } }

        // Opened again while the recipes service is down, the list's first page fails: the error screen shows, and its
        // update button loads the recipes once the service is up.
        server.recipes.up = false
        activity.openLink("marketapp://recipes")
        val again = awaitApp { activity.shown<RecipesListFragment>()?.takeIf { it !== list } }
        awaitApp { again.drawn().takeIf { "Lp main update" in it } }
        server.recipes.up = true
        again.requireView().clickOn("Lp main update")
        awaitApp { again.drawn().takeIf { "Cheese toast" in it && "Fruit salad" in it } }
        assertSame(again, activity.shown<RecipesListFragment>())
    }
}
