package com.torletor.platform.receivemethod.search.address

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.receivemethod.map.MapKitInitializer
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.allViews
import com.torletor.testing.click
import com.torletor.testing.signInByPhone
import com.torletor.testing.type
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.mapview.MapView
import gateway.server.addresses
import gateway.server.sessions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.AddressSearchGatewayTest"])
class AddressSearchGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun anAddressFoundBySearchShowsOnTheMapAndTheBuildingTheMapIsMovedToIsSavedAndDeliveredTo() {
        val phone = "79161230150"
        val activity = startMainActivity()
        MapKitInitializer.configure("test-key")
        activity.signInByPhone(app.server, phone)
        awaitApp { app.server.calls.count { it == "GET /v1/delivery/mode" } >= 2 }
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToProfile)
        activity.awaitDrawn("Lp profile my addresses title")
        activity.click("Lp profile my addresses title")
        activity.awaitDrawn("Lp receive method delivery")
        activity.click("Lp receive method delivery")
        activity.awaitDrawn("Lp receive method address emptystate button")
        activity.click("Lp receive method address emptystate button")
        activity.awaitDrawn("Lp receive method find the address manually")

        activity.click("ManualSearch")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is SearchAddressFragment } }
        activity.window.decorView.type("lenina 7")
        activity.awaitDrawn("Lenina street, 7", "Moscow")
        activity.click("Lenina street, 7")
        activity.awaitDrawn("Lenina street, 7", "Lp receive method delivery to")

        val map = activity.window.decorView.allViews().filterIsInstance<MapView>().single().map
        map.move(CameraPosition(Point(55.77, 37.64), 12f, 0f, 0f))
        awaitApp { map.mapObjects.objects.filterIsInstance<PolygonMapObject>().size == 2 }
        map.move(CameraPosition(Point(55.7605, 37.6310), 17f, 0f, 0f))
        activity.awaitDrawn("River street, 12", "Lp receive method delivery to")
        activity.click("Lp receive method delivery to")
        activity.awaitDrawn("Lp receive method specify the address", "River street, 12")
        activity.window.decorView.type("21")
        activity.click("Lp receive method save")

        awaitApp { app.server.addresses.of(phone).isNotEmpty() }
        val saved = app.server.addresses.of(phone).single()
        assertEquals(
            listOf("Moscow", "River street", "12", "21", "55.7605", "37.631"),
            listOf(saved.townTitle, saved.streetTitle, saved.houseNumber, saved.flatNumber, saved.yandexLatitude, saved.yandexLongitude),
        )
        awaitApp { app.server.sessions.issued.any { it.type == "delivery" && it.addressId == saved.id.toLong() } }
    }
}
