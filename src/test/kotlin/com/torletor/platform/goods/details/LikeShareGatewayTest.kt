package com.torletor.platform.goods.details

import android.content.Intent
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.click
import gateway.server.favorites
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.LikeShareGatewayTest"])
class LikeShareGatewayTest {
    private val server get() = (RuntimeEnvironment.getApplication() as GatewayApp).server

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun goodsLikedBeforeShowLikedOnTheirPageAndATapUnlikesAndLikesThemAgainAndShareSendsTheirLink() {
        val activity = startMainActivity()
        activity.signIn(server, "79990003344")
        val liked = server.favorites.of("79990003344").apply { add("1101") }
        activity.openLink("marketapp://product/gouda-1101")
        awaitApp { activity.screenViewModel<GoodsDetailsFragment, GoodsDetailsViewModel>()?.stateFlow?.value?.goods?.id == "1101" }
        activity.awaitDrawn("Cheese Gouda 200 g", "Lp core uikit a11y remove from favorites")

        activity.click("AppBarFavoriteButton")
        awaitApp { "1101" !in liked }
        activity.awaitDrawn("Lp core uikit a11y add to favorites")
        activity.click("AppBarFavoriteButton")
        awaitApp { "1101" in liked }
        activity.awaitDrawn("Lp core uikit a11y remove from favorites")

        activity.click("ShareButton")
        val shared = checkNotNull(shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))
        assertEquals("Cheese Gouda 200 g https://brandone.example/product/cheese-gouda-200-g-1101", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
