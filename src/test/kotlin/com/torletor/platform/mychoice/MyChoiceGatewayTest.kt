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
import com.torletor.platform.receivemethod.map.MapKitInitializer
import com.torletor.platform.receivemethod.map.SelectOnMapFragment
import com.torletor.platform.receivemethod.myaddresses.MyAddressesFragment
import com.torletor.platform.receivemethod.search.stores.SearchStoresFragment
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.testing.type
import gateway.server.favorites
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.navigation.core.state.TabId

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.MyChoiceGatewayTest"])
class MyChoiceGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theProfileOpensTheGoodsBoughtInTheUsersOrdersAndTheirFavouritesReloadedForAnotherStore() {
        val phone = "79161230132"
        app.server.favorites.of(phone) += "3001"
        val activity = startMainActivity()
        val order = activity.placeOrder(app.server, phone, mapOf("1101" to 1, "2002" to 2))
        activity.click("Профиль")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is AuthorizedFragment } }
        checkNotNull(activity.screenViewModel<AuthorizedFragment, AuthorizedViewModel>()).accept(AuthorizedIntent.Favourites)

        awaitApp { activity.supportFragmentManager.allFragments().any { it is MyChoiceFragment } }
        activity.awaitDrawn("Lp main already bought", "Cheese Gouda 200 g", "White loaf 400 g", "Cheese", "Bread", "Discount", "Price")
        assertFalse("Apples 1 kg" in activity.drawnTexts())
        activity.click("Bread")
        awaitApp { activity.drawnTexts().let { "White loaf 400 g" in it && "Cheese Gouda 200 g" !in it } }
        activity.click("Lp main favorites")
        activity.awaitDrawn("Apples 1 kg", "129 Lp core goods android ruble")
        assertFalse("Cheese Gouda 200 g" in activity.drawnTexts())

        app.server.favorites.of(phone) += "3002"
        val session = app.server.sessions.issued.single { it.token == order.session }
        MapKitInitializer.configure("test-key")
        activity.click("Главная")
        activity.awaitDrawn("Lp main pickup address", "Store on Central street")
        activity.click("Store on Central street")
        activity.awaitDrawn("Lp receive method add new store")
        activity.click("Lp receive method add new store")
        activity.awaitDrawn("Lp receive method choose store", "Lp receive method enter store address")
        activity.click("Lp receive method enter store address")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is SearchStoresFragment } }
        activity.window.decorView.type("River")
        activity.awaitDrawn("Store on River street")
        activity.click("Store on River street")
        activity.awaitDrawn("Store on River street", "Lp receive method view product")
        activity.click("Lp receive method view product")
        awaitApp { session.storeId == 1002 && activity.supportFragmentManager.allFragments().run { none { it is SelectOnMapFragment } && any { it is MyAddressesFragment && it.isResumed } } }
        assertEquals("MyChoiceFragment", activity.navigationStateStore.currentStateValue.tabs[TabId.PROFILE]?.screenStack?.last()?.screenKey)
        activity.click("Профиль")
        activity.awaitDrawn("Apples 1 kg", "Bananas 1 kg")
        assertTrue(session.calls.toString(), session.calls.lastIndexOf("POST /v1/catalog/items/favorites") > session.calls.lastIndexOf("POST /v1/delivery/mode"))
    }
}
