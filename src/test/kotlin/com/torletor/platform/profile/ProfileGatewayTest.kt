package com.torletor.platform.profile

import android.content.ClipboardManager
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.mydata.MyDataFragment
import com.torletor.platform.profile.refferal.android.RefferalSheetFragment
import com.torletor.platform.profile.unauthorized.UnAuthorizedFragment
import com.torletor.platform.profile.user_name.android.UserNameFragment
import com.torletor.platform.profile.user_name.android.UserNameViewModel
import com.torletor.platform.profile.user_name.mvi.UserNameEffect
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.signInByPhone
import gateway.server.loyalty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.ProfileGatewayTest"])
class ProfileGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aGuestSignsInFromTheProfileSeesTheCardsBonusesCopiesTheReferralCodeAndSavesTheNameInMyData() {
        val phone = "79161230101"
        app.server.loyalty.of(phone).points = 250f
        val activity = startMainActivity()
        fun shows(fragment: Class<*>, vararg texts: String) =
            activity.supportFragmentManager.allFragments().any { fragment.isInstance(it) } && activity.drawnTexts().containsAll(texts.toList())

        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToProfile)
        awaitApp { shows(UnAuthorizedFragment::class.java, "Lp profile to log in", "Lp profile about service") }

        val user = activity.signInByPhone(app.server, phone) { activity.click("Lp profile to log in") }
        awaitApp { shows(AuthorizedFragment::class.java, "Lp profile my data", "250", "Lp profile bonuses") }
        assertEquals("", user.firstName)

        val promocode = "FRIEND${user.buyerId}"
        activity.awaitDrawn(promocode, "Lp profile refferal discount percent 10", "Lp profile share refferal")
        activity.click("Lp profile share refferal")
        val sheet = { activity.supportFragmentManager.allFragments().filterIsInstance<RefferalSheetFragment>().singleOrNull() }
        awaitApp { sheet()?.dialog?.window?.decorView?.drawn()?.contains("Lp profile refferal copy") == true }
        checkNotNull(sheet()?.dialog?.window).decorView.click("Lp profile refferal copy", "RefferCopyButton")
        val clipboard = checkNotNull(app.getSystemService(ClipboardManager::class.java))
        awaitApp { clipboard.primaryClip?.getItemAt(0)?.text == promocode }
        awaitApp { sheet() == null }

        activity.click("Lp profile my data")
        awaitApp { shows(MyDataFragment::class.java, "Lp profile name") }
        activity.click("name")
        awaitApp { activity.screenViewModel<UserNameFragment, UserNameViewModel>() != null }
        checkNotNull(activity.screenViewModel<UserNameFragment, UserNameViewModel>()).interactor.effect(UserNameEffect.Modify("Анна", "Петрова"))
        awaitApp { activity.supportFragmentManager.allFragments().none { it is UserNameFragment } && shows(MyDataFragment::class.java, "Анна Петрова") }
        assertEquals("Анна" to "Петрова", user.firstName to user.lastName)
    }
}
