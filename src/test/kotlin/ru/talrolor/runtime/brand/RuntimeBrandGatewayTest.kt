package ru.talrolor.runtime.brand

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.checkOutFrom
import com.torletor.platform.cart.closeOrderChecklist
import com.torletor.platform.cart.finish.CartFinishFragment
import com.torletor.platform.cart.finish.CartFinishViewModel
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.orderhistory.cancelFromHistory
import com.torletor.platform.orderstatus.OrderStatusFragment
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationFragment
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationViewModel
import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent
import com.torletor.testing.signInByPhone
import gateway.server.accounts
import gateway.server.carts
import gateway.server.loyalty
import gateway.server.orders
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.FakeAndroidKeyStore
import com.torletor.testing.startGateway
import com.torletor.testing.gateway
import com.torletor.testing.click
import gateway.server.sessions
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.talrolor.LentaApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = RuntimeBrandGatewayTest.App::class, instrumentedPackages = ["sandbox.RuntimeBrandGatewayTest"])
class RuntimeBrandGatewayTest {

    /** The app against the gateway stand-in, with the developer setting that offers the other brand on the start page. */
    class App : LentaApplication() {
        override fun onCreate() {
            FakeAndroidKeyStore.install()
            startGateway(this)
            getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit().putString("switch_to_ulybka_enabled", "true").commit()
            super.onCreate()
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
        TimeZone.setDefault(null)
    }

    @Test
    fun theOtherBrandsTileOnTheStartPageSwitchesTheAppToItInANewGuestSessionWhereAnOrderIsCancelledByTheSecondApi() {
        val activity = startMainActivity()
        val app = activity.application as LentaApplication
        assertEquals("lo", app.netClientConfig.xRetailBrand)
        val guest = gateway.sessions.issued.single()

        activity.awaitDrawn("Бренд Ж")
        activity.click("Бренд Ж")
        awaitApp { app.netClientConfig.xRetailBrand == "ulybka_radugi" && gateway.sessions.issued.size == 2 }
        assertNotEquals(guest.token, gateway.sessions.issued.last().token)

        gateway.loyalty.of("79161230078").points = 120f
        activity.click("Профиль")
        val user = activity.signInByPhone(gateway, "79161230078") { activity.awaitDrawn("Lp profile to log in"); activity.click("Lp profile to log in") }
        awaitApp { activity.screenViewModel<RequiredLoyaltyRegistrationFragment, RequiredLoyaltyRegistrationViewModel>() != null }
        // On a device west of UTC, the day picked (the picker's UTC midnight of 1 May 1990) is the day shown and kept.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val registration = checkNotNull(activity.screenViewModel<RequiredLoyaltyRegistrationFragment, RequiredLoyaltyRegistrationViewModel>())
        registration.onIntent(RequiredLoyaltyRegistrationIntent.FirstNameChanged("Anna"))
        registration.onIntent(RequiredLoyaltyRegistrationIntent.BirthdayChanged(641_520_000_000L))
        registration.onIntent(RequiredLoyaltyRegistrationIntent.SexSelected(2))
        activity.awaitDrawn("01.05.1990")
        TimeZone.setDefault(null)
        registration.onIntent(RequiredLoyaltyRegistrationIntent.Submit)
        awaitApp { activity.supportFragmentManager.allFragments().none { it is RequiredLoyaltyRegistrationFragment } }
        assertEquals("1990-05-01", user.birthDate)
        activity.awaitDrawn("120", "Lp profile bonuses")
        val session = gateway.accounts.sessionsOf(user).single()
        gateway.carts.change(session, "3002") { 2 }
        activity.click("Корзина")
        awaitApp { activity.viewModelOf<CartFinishFragment, CartFinishViewModel>() != null }
        activity.checkOutFrom(gateway, session, checkNotNull(activity.viewModelOf<CartFinishFragment, CartFinishViewModel>())) { it.paymentSystemId == "1" }
        awaitApp { activity.supportFragmentManager.allFragments().any { it is OrderStatusFragment } }
        activity.closeOrderChecklist()
        val order = gateway.orders.of(session).single()

        activity.cancelFromHistory(order, 3, "  ")
        assertEquals(listOf(3, null), listOf(order.cancellationId, order.cancellationComment))
        assertTrue(gateway.calls.contains("POST /v2/orders/${order.id}/cancel"))
    }
}
