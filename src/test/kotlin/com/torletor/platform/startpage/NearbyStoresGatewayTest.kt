package com.torletor.platform.startpage

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.main.home.HomeFragment
import com.torletor.testing.click
import gateway.server.GatewayStores
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.NearbyStoresGatewayTest"])
class NearbyStoresGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theStartPageShowsTheServerErrorWhileTheDeliveryModeFailsWhoseRefreshShowsTheStoresNearThePickupStoreAndPickingOneMakesItTheSessionsStore() {
        app.server.sessions.deliveryModeUp = false
        val activity = startMainActivity()
        val (central, river) = GatewayStores.all
        assertFalse(central.title in activity.awaitDrawn("Lp core error android server error title", "Lp start page refresh"))
        app.server.sessions.deliveryModeUp = true
        activity.click("Lp start page refresh")
        activity.awaitDrawn(central.title, river.title)
        val session = app.server.sessions.issued.single { it.token == app.server.appSession }

        activity.click(river.title)
        awaitApp { activity.supportFragmentManager.allFragments().firstOrNull { it is HomeFragment } }
        awaitApp { session.storeId?.takeIf { it == river.id } }
    }
}
