package ru.talrolor.notification

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.catalog.awaitApp as awaitShown
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.shown
import com.torletor.platform.push.collector.data.PushCollectorWorker
import com.torletor.testing.WorkingGatewayApp
import com.torletor.testing.allViews
import com.torletor.testing.gateway
import gateway.server.GatewayPushEvent
import gateway.server.GatewayPushToken
import gateway.server.pushes
import org.junit.After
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

@RunWith(RobolectricTestRunner::class)
@Config(application = WorkingGatewayApp::class, instrumentedPackages = ["sandbox.PushGatewayTest"])
class PushGatewayTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    private fun collectorRuns() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(PushCollectorWorker.LOG_TAG).get()

    @Test
    fun aNewTokenIsSavedAPushIsShownOnItsChannelAndCountedAndOpeningItShowsItsLink() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(NotificationFirebaseMessagingService::class.java).create().get()

        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))
        awaitApp { gateway.pushes.savedTokens.any { it.service == "VKPNS" } }
        assertEquals(GatewayPushToken("fcm-token-1", "VKPNS", "push"), gateway.pushes.savedTokens.single { it.service == "VKPNS" })

        service.handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:1")
                .putExtra("from", "000000000000")
                .putExtra("title", "Fresh milk")
                .putExtra("body", "Milk is back in stock")
                .putExtra("action", "catalog")
                .putExtra("value", "dairy-1")
                .putExtra("message_id", "push-1")
                .putExtra("push_campaign", "INNER"),
        )
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitApp { notifications.allNotifications.isNotEmpty() && gateway.pushes.events.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals("Fresh milk", notification.extras.getCharSequence("android.title").toString())
        assertEquals("Milk is back in stock", notification.extras.getCharSequence("android.text").toString())
        val token = gateway.pushes.savedTokens.last().token
        assertEquals(listOf(GatewayPushEvent("push-1", token, "INNER", "RECEIVED", "APP_ANDROID_VKPNS_LNT")), gateway.pushes.events)

        val runs = collectorRuns().map { it.id }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        awaitApp { collectorRuns().any { it.id !in runs && it.state == WorkInfo.State.SUCCEEDED } }

        ShadowChoreographer.setPaused(true)
        val opened = shadowOf(notification.contentIntent).savedIntent
        val activity = Robolectric.buildActivity(MainActivity::class.java, opened).create().start().postCreate(null).resume().visible().get()
        awaitShown { activity.shown<GoodsListingFragment>() }
        activity.awaitDrawn("Dairy", "Milk 3.2% 1 l")

        service.handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "0:2").putExtra("from", "000000000000")
                .putExtra("renderType", "LA").putExtra("title", "Order on its way").putExtra("order_id", "order-1"),
        )
        val expanded = awaitShown { notifications.allNotifications.firstNotNullOfOrNull { it.bigContentView } }.apply(app, FrameLayout(app))
        assertEquals(listOf("Order on its way"), expanded.allViews().filter { it.visibility == View.VISIBLE && it is TextView }.map { (it as TextView).text.toString() })
    }

    @Test
    fun aPushAboutNoOrderIsOpenedWithNoOrderId() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(NotificationFirebaseMessagingService::class.java).create().get()
        service.handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "0:3").putExtra("from", "000000000000")
                .putExtra("title", "Your coupons").putExtra("body", "New coupons are waiting").putExtra("action", "coupons"),
        )
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = awaitShown { notifications.allNotifications.singleOrNull() }
        assertEquals("", shadowOf(notification.contentIntent).savedIntent.getStringExtra("order_id"))
    }
}
