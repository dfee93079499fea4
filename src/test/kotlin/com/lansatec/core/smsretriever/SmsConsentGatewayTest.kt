package com.lansatec.core.smsretriever

import android.app.Activity
import android.content.Intent
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.submitPhone
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawn
import gateway.server.accounts
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity.IntentForResult

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.SmsConsentGatewayTest"])
class SmsConsentGatewayTest {

    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theSmsTheUserLetsTheAppReadFillsInTheCodeAndSignsIn() {
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        val activity = startMainActivity()
        activity.clickDrawn("AddressBlockNavigationButtonToAuthorized")
        val code = activity.submitPhone(app.server, PHONE)
        activity.awaitDrawn("Lp auth enter code from sms", "+ 7 (999) 000-44-55")

        val consent = Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT")
        app.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent),
        )
        var asked: IntentForResult? = null
        awaitApp {
            asked = asked ?: generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action == consent.action }
            asked != null
        }
        shadowOf(activity).receiveResult(checkNotNull(asked).intent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your sign-in code: $code"))

        awaitApp { app.server.accounts.user(PHONE)?.let { app.server.accounts.sessionsOf(it).isNotEmpty() } == true }
        awaitApp { "AddressBlockNavigationButtonToProfile" in activity.window.decorView.drawn() }
    }

    private companion object {
        const val PHONE = "79990004455"
    }
}
