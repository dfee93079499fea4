package com.torletor.platform.receivemethod.map

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.goods.details.scrollUntilDrawn
import com.torletor.platform.receivemethod.search.stores.SearchStoresFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.ShadowLocationServices
import com.torletor.testing.allViews
import com.torletor.testing.click
import com.torletor.testing.type
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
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
@Config(application = GatewayApp::class, qualifiers = "h1600dp", shadows = [ShadowLocationServices::class], instrumentedPackages = ["sandbox.SelectOnMapGatewayTest"])
class SelectOnMapGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aPickupStoreFoundBySearchOnTheMapBecomesTheSessionsStoreMyLocationMarksTheDevicesPositionAndSwitchingGpsOffTakesTheMapBackToTheCity() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        val activity = startMainActivity()
        MapKitInitializer.configure("test-key")
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>())
            .effect(StartPageEffect.Navigation.ToMap(isStoresTabSelected = true, forceSwitchToTab = true))
        activity.awaitDrawn("Lp receive method choose store", "Lp receive method enter store address")

        activity.click("Lp receive method enter store address")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is SearchStoresFragment } }
        activity.window.decorView.type("River")
        val found = activity.awaitDrawn("Store on River street")
        assertFalse("Store on Central street" in found)
        activity.click("Region 1")
        val inRegion = activity.awaitDrawn("Store on Central street", "Store on River street")
        assertEquals(2, inRegion.count { it == "Region 1" })

        activity.click("Store on River street")
        activity.awaitDrawn("Lp receive method choose store", "Store on River street")
        val map = activity.window.decorView.allViews().filterIsInstance<MapView>().single().map
        awaitApp { map.cameraPosition.zoom == 17f }
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.7561; longitude = 37.6176 })
        activity.click("MyLocationButton")
        awaitApp { map.mapObjects.objects.filterIsInstance<PlacemarkMapObject>().any { it.geometry.latitude == 55.7561 && it.geometry.longitude == 37.6176 } }
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        awaitApp { map.cameraPosition.zoom == 13f }
        assertEquals(55.752572, map.cameraPosition.target.latitude, 1e-5)
        assertEquals(37.624134, map.cameraPosition.target.longitude, 1e-5)
        activity.click("Lp receive method view product")
        activity.awaitDrawn("Lp main pickup address", "Store on River street")
        assertEquals(listOf(1002), app.server.sessions.issued.map { it.storeId })
    }
}

/** The map of the stores that hold a goods, opened from the goods' page, in an app start of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.StockOnMapGatewayTest"])
class StockOnMapGatewayTest {

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun goodsThatNoStoreHoldsStillShowThePickupStoreSelectedOnTheMapOpenedFromTheirPage() {
        val activity = startMainActivity()
        MapKitInitializer.configure("test-key")
        activity.openLink("marketapp://product/baked-milk-1003")
        activity.awaitDrawn("Baked milk 0.9 l")
        activity.scrollUntilDrawn("Store on Central street")
        activity.click("AvailableCountText")

        awaitApp { activity.supportFragmentManager.allFragments().any { it is SelectOnMapFragment } }
        activity.awaitDrawn("Store on Central street", "Lp receive method select store")
        activity.click("Lp receive method select store")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is SelectOnMapFragment } }
        activity.awaitDrawn("Baked milk 0.9 l")
    }
}
