package com.torletor.platform.catalog.listing

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.testing.signInByPhone
import gateway.server.favorites
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.ListingFavoriteGatewayTest"])
class ListingFavoriteGatewayTest {
    private val server get() = (RuntimeEnvironment.getApplication() as GatewayApp).server

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aGoodsSavedBeforeShowsSavedOnItsListingTileAndATapOnItsHeartTakesItOutOfTheFavourites() {
        val activity = startMainActivity()
        val saved = server.favorites.of(activity.signInByPhone(server, "79990004455").phone).apply { add("1101") }
        activity.openLink("marketapp://catalog/cheese-12")
        val hearts = { activity.drawnTexts().filter { it.startsWith("Lp core uikit a11y") && "favorites" in it } }
        activity.awaitDrawn("Cheese Gouda 200 g", "Cheese Cheddar 200 g")
        awaitApp { hearts().size == 2 }
        assertEquals(listOf("Lp core uikit a11y remove from favorites", "Lp core uikit a11y add to favorites"), hearts())

        activity.click("ItemLike")
        awaitApp { "1101" !in saved }
        awaitApp { hearts() == List(2) { "Lp core uikit a11y add to favorites" } }
    }
}
