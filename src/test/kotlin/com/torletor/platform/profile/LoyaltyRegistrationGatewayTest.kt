package com.torletor.platform.profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.work.impl.WorkManagerImpl
import com.lansatec.cardnumberone.card.CardHomeFragment
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationFragment
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationViewModel
import com.torletor.platform.profile.loyaltyregistration.intent.LoyaltyRegistrationIntent
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.semanticsNodes
import com.torletor.testing.signInByPhone
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.LoyaltyRegistrationGatewayTest"])
class LoyaltyRegistrationGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun fromTheCardTabAUserRegistersInTheLoyaltyProgramWithANameAndBirthDateWhichTheServerKeeps() {
        val phone = "79161230109"
        val activity = startMainActivity()
        val user = activity.signInByPhone(app.server, phone)
        activity.clickDrawn("Lp start page card one")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CardHomeFragment && it.isResumed } }
        activity.click("profile")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is CardHomeFragment && it.isResumed } }
        activity.openLink("marketapp://loyalty/registration")
        awaitApp { activity.screenViewModel<LoyaltyRegistrationFragment, LoyaltyRegistrationViewModel>() != null }
        activity.awaitDrawn("Lp profile completion registration title", "Lp profile name", "Lp profile add loyalty card birthday not entered", "Lp profile ready")

        val registration = checkNotNull(activity.screenViewModel<LoyaltyRegistrationFragment, LoyaltyRegistrationViewModel>())
        val name = activity.semanticsNodes().first { SemanticsActions.SetText in it.config }
        checkNotNull(name.config[SemanticsActions.SetText].action).invoke(AnnotatedString("Анна"))
        registration.accept(LoyaltyRegistrationIntent.BirthdayChanged(LocalDate.of(1990, 5, 20).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()))
        registration.accept(LoyaltyRegistrationIntent.ConfirmBirthday)
        activity.awaitDrawn("Анна", "20 May 1990")
        awaitApp { activity.window.decorView.drawnEnabled("Lp profile ready") }
        activity.click("Lp profile ready")
        awaitApp { user.firstName.isNotEmpty() }
        assertEquals("Анна" to "1990-05-20", user.firstName to user.birthDate)
        awaitApp { activity.supportFragmentManager.allFragments().none { it is LoyaltyRegistrationFragment } }
    }
}
