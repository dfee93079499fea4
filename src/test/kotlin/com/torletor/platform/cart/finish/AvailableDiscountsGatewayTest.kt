package com.torletor.platform.cart.finish

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.secureGateway
import com.torletor.testing.semanticsNodes
import com.torletor.testing.withChildren
import gateway.server.carts
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AvailableDiscountsGatewayTest.App::class, instrumentedPackages = ["sandbox.AvailableDiscountsGatewayTest"])
class AvailableDiscountsGatewayTest {

    /** The app against the gateway stand-in, which serves an offer of a promo code for carts from 300. */
    class App : SecureGatewayApp(
        "exp_new_offer_new_user_v1" to "test_a",
        "new_promo_v4_override" to
            """[{"offerType":"all","widgetTitle":"10% off your order","widgetText":"With the code SAVE10","cardTitle":"Newcomers",""" +
                """"cardText":"A tenth off","promoCode":"SAVE10","orders":"0","discount":"10%","minbasket":"300 ₽"}]""",
    )

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theListingTellsHowMuchTheCartLacksForTheOfferedDiscountAsTheCartGrowsAndTheCartOffersItWhileItsPromoBlocksAreScrolledAway() {
        val activity = startMainActivity()
        secureGateway.carts.change(secureGateway.appSession, "1001") { 2 }
        val startPage = checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>())
        startPage.effect(StartPageEffect.NavigationButtons.GetInfo)
        awaitApp { startPage.stateFlow.value.navigationButtonsState.basket.positionsCount == 1 }

        activity.openLink("marketapp://catalog/dairy-1")
        activity.awaitDrawn("Milk 1.5% 1 l", "Lp available discounts add for discount 121 ₽ 10%")
        activity.click("Lp core goods android add to cart")
        awaitApp { secureGateway.carts.lines(secureGateway.appSession).size == 2 }
        activity.awaitDrawn("Lp available discounts add for discount 41 ₽ 10%")

        listOf("1101", "1102", "2001", "2002", "3001", "3002").forEach { id -> secureGateway.carts.change(secureGateway.appSession, id) { 1 } }
        startPage.effect(StartPageEffect.NavigationButtons.GetInfo)
        awaitApp { startPage.stateFlow.value.navigationButtonsState.basket.positionsCount == 8 }
        startPage.effect(StartPageEffect.Navigation.ToBasket)
        awaitApp { activity.viewModelOf<CartFinishFragment, CartFinishViewModel>() != null }
        val cart = checkNotNull(activity.viewModelOf<CartFinishFragment, CartFinishViewModel>())
        activity.awaitDrawn("Milk 3.2% 1 l")
        fun offered() = cart.stateFlow.value.availableDiscountsState.isShowAvailableDiscountsInfo
        awaitApp { offered() }
        val list = activity.semanticsNodes().first { node ->
            SemanticsActions.ScrollToIndex in node.config && node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null &&
                node.withChildren()
                    .any { child -> child.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Milk 3.2% 1 l") == true }
        }
        var item = 0
        awaitApp { !offered().also { if (it) checkNotNull(list.config[SemanticsActions.ScrollToIndex].action).invoke(++item) } }
    }
}
