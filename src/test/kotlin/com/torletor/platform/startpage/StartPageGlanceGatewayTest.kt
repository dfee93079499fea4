package com.torletor.platform.startpage

import android.app.NotificationManager
import androidx.work.impl.WorkManagerImpl
import com.gateway.api.v1.AddRequest
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner.MessageType
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner.Sender
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner.Status
import com.gateway.api.v1.LoyaltyBonusOperation.OperationType
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.main.home.HomeFragment
import com.torletor.platform.notifications.list.NotificationsListFragment
import com.torletor.platform.notifications.list.NotificationsListViewModel
import com.torletor.platform.startpage.startpage.InStoreButtonVariant
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.FakeAndroidKeyStore
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.drawnTexts
import com.torletor.testing.signInByPhone
import com.torletor.testing.startSecureGateway
import gateway.server.GatewayServer
import gateway.server.accounts
import gateway.server.addresses
import gateway.server.deliveryZonesAt
import gateway.server.loyalty
import gateway.server.messages
import gateway.server.sessions
import gateway.server.toggles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.talrolor.LentaApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = StartPageGlanceGatewayTest.App::class, instrumentedPackages = ["sandbox.StartPageGlanceGatewayTest"])
class StartPageGlanceGatewayTest {

    /** The app with the start page's notifications button served on. */
    class App : LentaApplication() {
        override fun onCreate() {
            FakeAndroidKeyStore.install()
            server = startSecureGateway(this).apply { toggles.run {
                set("exp_startpage_button_notification", "test")
                set("exp_main_page_new_button_shop_v2", "test_b")
                set("exp_mode_shop_v2", "test_c")
            } }
            super.onCreate()
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theStartPageShowsTheCardsStampsAndPointsAndMarksTheServersUnreadMessagesUntilTheCentreHasShownThemAndOffersTheDeliveryZoneOfTheChosenAddressAsAMission() {
        server.messages.add(
            GetMessagesResponseSectionsInnerMessagesInner("2026-12-01", MessageType.PERSONAL, "-10% on milk", Status.UNREAD, "Sale", Sender.MARKETING, "m1"),
        )
        val address = server.addresses.add(PHONE, AddRequest("Moscow", "5", "55.7558", "37.6173", "DEFAULT", streetTitle = "Lenina street"))
        server.loyalty.of(PHONE).apply { move(OperationType.ADD, 150.0, "Order 1"); stamps = 3 }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        val activity = startMainActivity()
        val user = activity.signInByPhone(server, PHONE)
        val startPage = checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>())
        awaitApp { startPage.viewStateFlow.value.notificationsViewState.isShowActiveNotification }
        awaitApp { listOf("Lp start page card one", "3", "150") in activity.drawnTexts().windowed(3) }
        assertEquals(InStoreButtonVariant.HIDDEN, startPage.viewStateFlow.value.inStoreButtonVariant)
        assertTrue(activity.drawnTexts().containsAll(listOf("Lp start page navigation button main", "Lp start page navigation button catalog", "Lp start page navigation button profile")))

        activity.clickDrawn("NotificationButton")
        activity.awaitDrawn("Sale", "-10% on milk")
        val list = checkNotNull(activity.screenViewModel<NotificationsListFragment, NotificationsListViewModel>())
        awaitApp { list.listModel.publicStateFlow.value.items.all { it.isRead } }
        activity.pressBack()
        awaitApp { server.messages.unread().isEmpty() && activity.supportFragmentManager.allFragments().none { it is NotificationsListFragment } }
        awaitApp { !startPage.viewStateFlow.value.notificationsViewState.isShowActiveNotification }

        val session = server.sessions.issued.single { it.token == server.accounts.sessionsOf(user).single() }
        activity.clickDrawn("AddAddress")
        activity.awaitDrawn("Lp receive method my addresses", "Lenina street, 5")
        activity.click("Lenina street, 5")
        awaitApp { activity.window.decorView.drawnEnabled("Lp receive method done") }
        activity.click("Lp receive method done")
        val zone = deliveryZonesAt(address.yandexLatitude.toDouble(), address.yandexLongitude.toDouble()).single()
        activity.awaitDrawn(zone.name, "Lp start page missions pickup title")
        val modesSet = session.calls.count { it == "POST /v1/delivery/mode" }
        activity.click(zone.name)
        awaitApp { activity.supportFragmentManager.allFragments().any { it is HomeFragment } }
        awaitApp { session.calls.count { it == "POST /v1/delivery/mode" } > modesSet }
        assertEquals("delivery" to address.id.toLong(), session.type to session.addressId)

        activity.click("BackNavigation")
        awaitApp { activity.viewModelOf<StartPageFragment, StartPageViewModel>()?.takeIf { it !== startPage }?.stateFlow?.value?.currentUserState?.currentUser != null }
        val profileLoads = session.calls.count { it == "GET /v1/users/profile" }
        Thread.sleep(500) // past the 500 ms for which the app shares one profile load
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Reload)
        awaitApp { session.calls.count { it == "GET /v1/users/profile" } > profileLoads }
    }

    companion object {
        const val PHONE = "79161230212"
        lateinit var server: GatewayServer
    }
}
