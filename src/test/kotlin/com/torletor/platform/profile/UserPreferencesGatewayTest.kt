package com.torletor.platform.profile

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.auth.agreements.WebViewFragment
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.maxAgeVerifyError.android.MaxAgeVerifyErrorFragment
import com.torletor.platform.profile.mydata.MyDataFragment
import com.torletor.platform.profile.userpreferences.UserPreferencesFragment
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.secureGateway
import com.torletor.testing.signInByPhone
import gateway.server.preferences
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = UserPreferencesGatewayTest.App::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.UserPreferencesGatewayTest"])
class UserPreferencesGatewayTest {

    /** The app with the profile's preferences and its age check by digital id served on. */
    class App : SecureGatewayApp("profile_preference" to "true", "profile_max_id_validation" to "true")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aUserReadsTheirShoppingPreferencesOpensTheSurveyToChangeThemAndAMinorsAgeCheckShowsTheError() {
        val phone = "79161230128"
        secureGateway.preferences.answer(phone, "What do you buy most?", "Fruit", "Cheese")
        secureGateway.preferences.answer(phone, "Do you have pets?")
        val activity = startMainActivity()
        val user = activity.signInByPhone(secureGateway, phone)
        user.birthDate = LocalDate.now().minusYears(16).toString()
        activity.clickDrawn("AddressBlockNavigationButtonToProfile")

        awaitApp { activity.supportFragmentManager.allFragments().any { it is AuthorizedFragment } }
        activity.awaitDrawn("Lp profile user preferences")
        activity.click("Lp profile user preferences")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is UserPreferencesFragment } }
        activity.awaitDrawn("What do you buy most?", "Fruit; Cheese", "Do you have pets?", "Lp profile user preferences change")
        activity.click("UserPreferencesChangeButton")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is WebViewFragment } }
        val survey = activity.supportFragmentManager.allFragments().filterIsInstance<WebViewFragment>().single()
        assertEquals("${secureGateway.url}survey/preferences?buyer=${user.buyerId}", survey.requireArguments().getString("URL_ARG"))
        activity.click("AppBarNavigationIcon")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is WebViewFragment } }
        activity.click("AppBarNavigationIcon")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is UserPreferencesFragment } }

        activity.awaitDrawn("Lp profile my data")
        activity.click("Lp profile my data")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is MyDataFragment } }
        activity.awaitDrawn("Lp profile max digital id title")
        activity.click("Lp profile max digital id title")
        activity.awaitDrawn("Lp profile max age confirm")
        activity.click("Lp profile max age confirm")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is MaxAgeVerifyErrorFragment } }
        activity.awaitDrawn("Lp profile max age verify error title", "Lp profile max age verify error reason underage")
    }
}
