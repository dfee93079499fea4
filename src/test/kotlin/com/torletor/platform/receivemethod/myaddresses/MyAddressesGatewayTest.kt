package com.torletor.platform.receivemethod.myaddresses

import androidx.work.impl.WorkManagerImpl
import com.gateway.api.v1.AddRequest
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.receivemethod.editaddress.EditAddressFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.drawnEnabled
import com.torletor.testing.typeInto
import com.torletor.testing.signInByPhone
import gateway.server.addresses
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
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.MyAddressesGatewayTest"])
class MyAddressesGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theUsersAddressesShowInMyAddressesFromTheProfileAndAnAddressEditedThereIsSavedOnTheServerAndDeliveredTo() {
        val phone = "79161230120"
        app.server.addresses.add(phone, AddRequest("Moscow", "5", "55.7558", "37.6173", "DEFAULT", streetTitle = "Lenina street", flatNumber = "12"))
        val activity = app.openMyAddresses(phone)
        activity.click("Lp receive method delivery")
        activity.awaitDrawn("Lp receive method my addresses", "Lenina street, 5", "Lp core user address android address flat or office 12")

        activity.click("EditAddress")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is EditAddressFragment } }
        activity.awaitDrawn("Lp receive method save", "12")
        activity.typeInto("AddressFlat", "14")
        activity.typeInto("AddressEntrance", "2")
        activity.awaitDrawn("14", "2")
        awaitApp { activity.window.decorView.drawnEnabled("Lp receive method save") }
        activity.window.decorView.click("Lp receive method save")

        awaitApp { app.server.addresses.of(phone).single().flatNumber == "14" }
        assertEquals("2", app.server.addresses.of(phone).single().entranceNumber)
        awaitApp { activity.supportFragmentManager.allFragments().none { it is EditAddressFragment } }
        activity.awaitDrawn("Lenina street, 5", "Lp core user address android address flat or office 14, Lp core user address android address entrance 2")

        activity.click("Lenina street, 5")
        activity.click("Lp receive method done")
        val address = app.server.addresses.of(phone).single().id.toLong()
        awaitApp { app.server.sessions.issued.any { it.type == "delivery" && it.addressId == address } }
    }
}

/** My addresses' stores tab, in an app start of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.MyAddressesStoresGatewayTest"])
class MyAddressesStoresGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun doneOnTheStoresTabWhileTheDeliveryModeFailsShowsTheErrorAndStaysOnMyAddressesAndLeavesOnceTheStoreIsSet() {
        val activity = app.openMyAddresses("79161230121")
        app.server.sessions.deliveryModeUp = false
        activity.click("Lp receive method done")
        activity.awaitDrawn("Lp core error android unknown error text", "Store on Central street", "Lp receive method done")
        assertTrue(activity.supportFragmentManager.allFragments().any { it is MyAddressesFragment })

        app.server.sessions.deliveryModeUp = true
        activity.click("Lp receive method done")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is MyAddressesFragment } }
        assertEquals(2, app.server.calls.count { it == "POST /v1/delivery/mode" })
    }
}

/** Signs [phone] in and opens My addresses from the profile, on its stores tab. */
private fun GatewayApp.openMyAddresses(phone: String): MainActivity {
    val activity = startMainActivity()
    activity.signInByPhone(server, phone)
    awaitApp { server.calls.count { it == "GET /v1/delivery/mode" } >= 2 }
    checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToProfile)
    awaitApp { activity.supportFragmentManager.allFragments().any { it is AuthorizedFragment } }

    activity.awaitDrawn("Lp profile my addresses title")
    activity.click("Lp profile my addresses title")
    activity.awaitDrawn("Lp receive method delivery", "Store on Central street")
    return activity
}
