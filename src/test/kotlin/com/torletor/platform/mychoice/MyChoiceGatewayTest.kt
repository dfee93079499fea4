package com.torletor.platform.mychoice

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.authorized.AuthorizedViewModel
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import gateway.server.favorites
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.MyChoiceGatewayTest"])
class MyChoiceGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theProfileOpensTheGoodsBoughtInTheUsersOrdersAndTheirFavourites() {
        val phone = "79161230132"
        app.server.favorites.of(phone) += "3001"
        val activity = startMainActivity()
        activity.placeOrder(app.server, phone, mapOf("1101" to 1, "2002" to 2))
        activity.click("Профиль")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is AuthorizedFragment } }
        checkNotNull(activity.screenViewModel<AuthorizedFragment, AuthorizedViewModel>()).accept(AuthorizedIntent.Favourites)

        awaitApp { activity.supportFragmentManager.allFragments().any { it is MyChoiceFragment } }
        activity.awaitDrawn("Lp main already bought", "Cheese Gouda 200 g", "White loaf 400 g")
        assertFalse("Apples 1 kg" in activity.drawnTexts())
        activity.click("Lp main favorites")
        activity.awaitDrawn("Apples 1 kg")
        assertFalse("Cheese Gouda 200 g" in activity.drawnTexts())
    }
}
