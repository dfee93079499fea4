package com.torletor.platform.auth

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.auth.agreements.WebViewFragment
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.auth.phone.EnterPhoneViewModel
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.ui.EnterPhoneIntentHandler
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import gateway.server.articles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.AgreementsGatewayTest"])
class AgreementsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    /** The article of the personal data terms that the app's sign-in is given. */
    private val agreementPage = 50

    @Test
    fun thePhoneSignInOpensThePersonalDataTermsAsTheServerHoldsThem() {
        app.server.articles.add(agreementPage, 0, "Personal data terms", "<p>Your phone is kept for your orders</p>")
        val activity = startMainActivity()
        activity.clickDrawn("AddressBlockNavigationButtonToAuthorized")
        awaitApp { activity.screenViewModel<EnterPhoneFragment, EnterPhoneViewModel>() != null }

        EnterPhoneIntentHandler(checkNotNull(activity.screenViewModel<EnterPhoneFragment, EnterPhoneViewModel>()))(EnterPhoneIntent.PersonalDataProcessingLegalRequested)
        awaitApp { activity.supportFragmentManager.allFragments().any { it is WebViewFragment } }
        activity.awaitDrawn("Personal data terms")
        val terms = activity.supportFragmentManager.allFragments().filterIsInstance<WebViewFragment>().single().requireArguments()
        assertEquals("<p>Your phone is kept for your orders</p>", terms.getString("CONTENT_ARG"))
        activity.click("AppBarNavigationIcon")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is WebViewFragment } && activity.supportFragmentManager.allFragments().any { it is EnterPhoneFragment } }
    }
}
