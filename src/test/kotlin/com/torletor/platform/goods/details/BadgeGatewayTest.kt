package com.torletor.platform.goods.details

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.goods.clickablebadge.ClickableBadgeFragment
import com.torletor.testing.click
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.BadgeGatewayTest"])
class BadgeGatewayTest {

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theBadgeOfGoodsOnPromotionShowsTheActionsSheetWhoseButtonOpensTheActionsPage() {
        val activity = startMainActivity()
        activity.openLink("marketapp://product/cheddar-1102")
        awaitApp { activity.screenViewModel<GoodsDetailsFragment, GoodsDetailsViewModel>()?.stateFlow?.value?.goods?.id == "1102" }
        activity.awaitDrawn("Cheese week", "Cheese Cheddar 200 g")

        activity.click("Cheese week")
        activity.awaitDrawn("Cheese week: goods of the week at a discount", "All goods of Cheese week")
        activity.supportFragmentManager.allFragments().filterIsInstance<ClickableBadgeFragment>().single().requireView().click("All goods of Cheese week")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is ClickableBadgeFragment } }
        activity.awaitDrawn("Cheese week", "Cheese Gouda 200 g", "Cheese Cheddar 200 g", "Lp core goods android add to cart")
    }
}
