package com.torletor.platform.startpage

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.ShadowLocationServices
import com.torletor.testing.secureGateway
import gateway.server.GatewayStores
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(
    application = NearbyStoresLocationGatewayTest.App::class,
    shadows = [ShadowLocationServices::class],
    instrumentedPackages = ["sandbox.NearbyStoresLocationGatewayTest"],
)
class NearbyStoresLocationGatewayTest {

    /** The app whose toggles' host serves the nearest stores' new logic: the device's position before the pickup store's. */
    class App : SecureGatewayApp("exp_nearest_hubs_new_logic" to "test")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theStartPageAsksForTheStoresNearTheDevicesPositionRatherThanNearThePickupStore() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.7601; longitude = 37.6302 })
        val activity = startMainActivity()
        val (central, river) = GatewayStores.all

        activity.awaitDrawn("Lp start page nearby stores title", central.title, river.title)
        val session = secureGateway.sessions.issued.last()
        assertEquals(central.id, session.storeId)
        assertEquals(55.7601 to 37.6302, session.point)
    }
}
