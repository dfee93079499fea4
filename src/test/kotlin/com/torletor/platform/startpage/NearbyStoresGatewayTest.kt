package com.torletor.platform.startpage

import android.content.Intent
import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.appSession
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.main.home.HomeFragment
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.secureGateway
import gateway.server.GatewayStores
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NearbyStoresGatewayTest.App::class, instrumentedPackages = ["sandbox.NearbyStoresGatewayTest"])
class NearbyStoresGatewayTest {

    /** The app whose toggles' host has the full-screen errors offer the update, with a store version far ahead. */
    class App : SecureGatewayApp("update_app_if_full_screen_error" to "true", "app_version_in_store" to "999999")

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theStartPageShowsTheServerErrorWhileTheDeliveryModeFailsOffersTheUpdateAndReportsItAndItsRefreshShowsTheStoresNearThePickupStoreAndPickingOneMakesItTheSessionsStore() {
        secureGateway.sessions.deliveryModeUp = false
        val activity = startMainActivity()
        val (central, river) = GatewayStores.all
        val error = activity.awaitDrawn("Lp core error android server error title", "Lp core uikit error android outdated version subtitle", "Lp start page refresh")
        assertFalse(central.title in error)
        val tracker = checkNotNull(Snowplow.defaultServiceProvider?.trackerController)
        val reported = awaitApp {
            tracker.trackedEvents.mapNotNull { (it as? SelfDescribing)?.eventData?.data as? Map<*, *> }.firstOrNull { it["event_name"] == "app_error_shown" }
        }
        val properties = (reported["event_properties"] as List<*>).map { it as Map<*, *> }.associate { it["key"] to it["value"] }
        assertEquals(listOf("Lp core error android server error title", "start_page_missions_load"), listOf(properties["error_message"], properties["error_origin"]))
        activity.click("Lp start page refresh")
        awaitApp { shadowOf(app).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals(Uri.parse("rustore://apps.rustore.ru/app/${app.packageName}"), shadowOf(app).nextStartedActivity.data)

        secureGateway.sessions.deliveryModeUp = true
        activity.click("UpdateRetryIcon")
        activity.awaitDrawn(central.title, river.title)
        val session = secureGateway.sessions.issued.single { it.token == secureGateway.appSession }

        activity.click(river.title)
        awaitApp { activity.supportFragmentManager.allFragments().firstOrNull { it is HomeFragment } }
        awaitApp { session.storeId?.takeIf { it == river.id } }
    }
}
