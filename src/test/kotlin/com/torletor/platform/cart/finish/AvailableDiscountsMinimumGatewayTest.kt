package com.torletor.platform.cart.finish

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
import com.torletor.testing.secureGateway
import gateway.server.carts
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AvailableDiscountsMinimumGatewayTest.App::class, instrumentedPackages = ["sandbox.AvailableDiscountsMinimumGatewayTest"])
class AvailableDiscountsMinimumGatewayTest {

    /** The app against the gateway stand-in, which serves an offer of a promo code for carts from "1 499,90 ₽". */
    class App : SecureGatewayApp(
        "exp_new_offer_new_user_v1" to "test_a",
        "new_promo_v4_override" to
            """[{"offerType":"all","widgetTitle":"10% off your order","widgetText":"With the code SAVE10","cardTitle":"Newcomers",""" +
                """"cardText":"A tenth off","promoCode":"SAVE10","orders":"0","discount":"10%","minbasket":"1 499,90 ₽"}]""",
    )

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theListingTellsHowMuchTheCartLacksForAMinimumWrittenWithAThousandsSpaceAndADecimalComma() {
        val activity = startMainActivity()
        secureGateway.carts.change(secureGateway.appSession, "1001") { 2 }
        val startPage = checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>())
        startPage.effect(StartPageEffect.NavigationButtons.GetInfo)
        awaitApp { startPage.stateFlow.value.navigationButtonsState.basket.positionsCount == 1 }

        activity.openLink("marketapp://catalog/dairy-1")
        activity.awaitDrawn("Milk 1.5% 1 l", "Lp available discounts add for discount 1321 ₽ 10%")
    }
}
