package com.torletor.platform.auth

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.shown
import com.torletor.testing.clickDrawn
import com.torletor.testing.semanticsNodes
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.EnterPhoneConsentGatewayTest"])
class EnterPhoneConsentGatewayTest {

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun thePhoneSignInDrawsThePersonalDataConsentCheckboxBesideItsTerms() {
        val activity = startMainActivity()
        activity.clickDrawn("AddressBlockNavigationButtonToAuthorized")
        awaitApp {
            activity.shown<EnterPhoneFragment>()?.view?.semanticsNodes().orEmpty()
                .any { it.config.getOrNull(SemanticsProperties.TestTag) == "EnterPhonePrivacyPolicyText" && it.boundsInRoot.width > 0f }
        }
        val consent = checkNotNull(activity.shown<EnterPhoneFragment>()?.view).semanticsNodes().first { SemanticsProperties.ToggleableState in it.config }
        assertTrue(consent.boundsInRoot.width > 0f)
    }
}
