package com.torletor.platform.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner.ButtonAction
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner.MessageType
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner.Sender
import com.gateway.api.v1.GetMessagesResponseSectionsInnerMessagesInner.Status
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.auth.phone.EnterPhoneViewModel
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.ui.EnterPhoneIntentHandler
import com.torletor.platform.auth.sms.EnterSmsFragment
import com.torletor.platform.auth.sms.EnterSmsViewModel
import com.torletor.platform.auth.sms.intent.EnterSmsIntent
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.catalog.CatalogGatewayApp
import com.torletor.platform.catalog.CatalogGatewayTest
import com.torletor.platform.catalog.awaitApp
import com.torletor.platform.catalog.clickOn
import com.torletor.platform.catalog.screenViewModel
import com.torletor.platform.catalog.shown
import com.torletor.platform.notifications.list.NotificationsListFragment
import com.torletor.platform.enable.notifications.EnableFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import gateway.server.accounts
import gateway.server.messages
import gateway.server.smsInbox
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ru.talrolor.main.MainActivity
import ru.talrolor.navigation.deeplinks.DeeplinkData

@RunWith(RobolectricTestRunner::class)
@Config(application = CatalogGatewayApp::class, instrumentedPackages = ["sandbox.NotificationsGatewayTest"])
class NotificationsGatewayTest : CatalogGatewayTest() {

    @Test
    fun aSignedInUsersCentreShowsTheServersMessagesCopiesAPromoCodeAndTurnsNotificationsOn() {
        server.messages.add(
            GetMessagesResponseSectionsInnerMessagesInner(
                "2026-11-30", MessageType.STATUS_ORDER, "Your order is on its way", Status.READ, "Delivered", Sender.OPERATIONS, "m2",
            ),
        )
        server.messages.add(
            GetMessagesResponseSectionsInnerMessagesInner(
                "2026-12-01", MessageType.PERSONAL, "-10% on milk", Status.UNREAD, "Sale", Sender.MARKETING, "m1",
                promoCode = "SALE10", buttonAction = ButtonAction.COPY, buttonName = "Copy code",
            ),
        )
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = startMainActivity()
        val startPage = checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>())
        startPage.effect(StartPageEffect.Navigation.ToAuth())
        val phoneScreen = awaitApp { activity.shown<EnterPhoneFragment>()?.screenViewModel<EnterPhoneViewModel>() }
        EnterPhoneIntentHandler(phoneScreen).run {
            invoke(EnterPhoneIntent.ConsentChanged(true))
            invoke(EnterPhoneIntent.PhoneChanged(PHONE.drop(2)))
            invoke(EnterPhoneIntent.Submit)
        }
        awaitApp { activity.shown<EnterSmsFragment>()?.screenViewModel<EnterSmsViewModel>() }.accept(EnterSmsIntent.CodeChanged(checkNotNull(server.smsInbox(PHONE))))
        awaitApp { server.accounts.user(PHONE)?.let(server.accounts::sessionsOf)?.takeIf { it.isNotEmpty() } }
        server.messages.up = false
        activity.navigator.navigateByDeeplink(DeeplinkData(Uri.parse("marketapp://message/all")))
        val list = awaitApp { activity.shown<NotificationsListFragment>() }
        activity.awaitDrawn("Lp notifications update")
        server.messages.up = true
        activity.click("Lp notifications update")
        activity.awaitDrawn("Sale", "Copy code")

        list.requireView().clickOn("Copy code")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SALE10", awaitApp { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })

        list.requireView().clickOn("Lp notifications more")
        val enable = awaitApp { activity.shown<EnableFragment>() }
        enable.requireView().clickOn("Lp enable notifications button")
        val settings = awaitApp { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS } }
        assertEquals(activity.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        enable.parentFragmentManager.beginTransaction().setMaxLifecycle(enable, Lifecycle.State.STARTED).commitNow()
        enable.parentFragmentManager.beginTransaction().setMaxLifecycle(enable, Lifecycle.State.RESUMED).commitNow()
        awaitApp { (activity.shown<EnableFragment>() == null).takeIf { it } }
    }

    @Test
    fun theOnboardingOfTheToggleOpensAfterTheSplashAndItsButtonAsksForThePushPermission() {
        RuntimeEnvironment.getApplication().getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit()
            .putString("exp_push_notifications_onboarding", "true").commit()
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get()
        activity.awaitDrawn("Push notifications onboarding title Push notifications onboarding title brand", "Push notifications onboarding enable")

        activity.click("Push notifications onboarding enable")
        val asked = awaitApp { shadowOf(activity).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
    }

    private companion object {
        const val PHONE = "79161234567"
    }
}
