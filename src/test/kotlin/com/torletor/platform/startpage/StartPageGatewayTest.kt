package com.torletor.platform.startpage

import androidx.work.impl.WorkManagerImpl
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import gateway.server.GatewayStores
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.StartPageGatewayTest"])
class StartPageGatewayTest {
    private val server get() = (RuntimeEnvironment.getApplication() as GatewayApp).server

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aGuestGetsASessionFromTheServerAndTheStartPageShowsItsOnboardingThatBackClosesAndChangesTheModeTheServerKeepsForIt() {
        val activity = startMainActivity()
        activity.awaitDrawn("Lp start page onboarding for new user step 1 title", "Lp start page onboarding skip button")
        activity.onBackPressedDispatcher.onBackPressed()
        awaitApp { activity.drawnTexts().let { "Lp start page onboarding for new user step 1 title" !in it && "Lp start page missions title" in it } }
        val shown = activity.startPage()
        val started = shown.stateFlow.value

        val session = server.sessions.issued.single()
        assertTrue("GET /v1/delivery/mode" in session.calls)
        assertEquals(DeliveryType.pickup, started.deliveryType)
        assertEquals(listOf(GatewayStores.all.first().id), started.addressState.userStores?.map { it.id })
        assertEquals(false, started.addressState.isDeliveryAvailable)
        activity.awaitHomeHeader("PICKUP : selected", GatewayStores.all.first().title)
        activity.click("BackNavigation")
        val viewModel = activity.startPage(shown)

        val store = GatewayStores.all.last()
        viewModel.effect(StartPageEffect.SetDeliveryData(null, DeliveryType.shop, store.id, clickedIAmInShopButton = false, autodetection = true))
        awaitApp { viewModel.stateFlow.value.let { it.deliveryType == DeliveryType.shop && it.addressState.userStores?.map { s -> s.id } == listOf(store.id) } }
        assertEquals("shop" to store.id, session.type to session.storeId)
        assertTrue(session.calls.indexOf("POST /v1/delivery/mode") < session.calls.lastIndexOf("GET /v1/delivery/mode"))
        activity.awaitHomeHeader("LAVKA : selected", store.title)
    }

    /** The start page's view model once it has loaded the user's address, [shown] first, if any, gone. */
    private fun MainActivity.startPage(shown: StartPageViewModel? = null): StartPageViewModel {
        awaitApp { viewModelOf<StartPageFragment, StartPageViewModel>()?.takeIf { it !== shown }?.stateFlow?.value?.addressState?.isLoading == false }
        return checkNotNull(viewModelOf<StartPageFragment, StartPageViewModel>())
    }

    /** Opens the main page from the start page; its receive method header shows [tab] selected over [store]. */
    private fun MainActivity.awaitHomeHeader(tab: String, store: String) {
        checkNotNull(viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToMain())
        awaitApp { window.decorView.drawn().let { tab in it && store in it } }
    }
}
