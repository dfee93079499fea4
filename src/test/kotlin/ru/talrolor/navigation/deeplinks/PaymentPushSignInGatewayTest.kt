package ru.talrolor.navigation.deeplinks

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.signInOnPhoneScreen
import com.torletor.platform.catalog.shown
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentFragment
import com.torletor.testing.drawn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ru.talrolor.main.MainActivity
import ru.talrolor.notification.NotificationFirebaseMessagingService

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.PaymentPushSignInGatewayTest"])
class PaymentPushSignInGatewayTest {

    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aPaymentPushOpenedByAGuestAtTheStartAsksForSignInAndThenShowsThePayment() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(NotificationFirebaseMessagingService::class.java).create().get().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "000000000000").putExtra("google.message_id", "0:1")
                .putExtra("lpay_type_action", "PaymentConfirm").putExtra("transaction_id", "tx-7").putExtra("amount", "99000")
                .putExtra("name_sub", "Everyday account").putExtra("tk_address", "Till 2, Main street 1")
                .putExtra("num_receipt_items", "2").putExtra("time_to_confirm", "600"),
        )
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitApp { notifications.allNotifications.isNotEmpty() }

        ShadowChoreographer.setPaused(true)
        val opened = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        val activity = Robolectric.buildActivity(MainActivity::class.java, opened).create().start().postCreate(null).resume().visible().get()
        awaitApp { activity.shown<EnterPhoneFragment>() != null }
        activity.signInOnPhoneScreen(app.server, "79990007788")
        awaitApp { activity.shown<ConfirmPaymentFragment>()?.drawn()?.contains("Everyday account") == true }
        assertTrue(activity.shown<ConfirmPaymentFragment>()!!.drawn().toString(), "Lp lentapay store short format Till 2, Main street 1" in activity.shown<ConfirmPaymentFragment>()!!.drawn())
    }
}
