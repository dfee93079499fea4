package com.torletor.platform.profile

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.work.impl.WorkManagerImpl
import com.lansatec.cardnumberone.card.CardHomeFragment
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.can.not.change.CanNotChangeFragment
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.placeOrder
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.orderdetails.OrderDetailsFragment
import com.torletor.platform.orderdetails.OrderDetailsViewModel
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationFragment
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationViewModel
import com.torletor.platform.profile.loyaltyregistration.intent.LoyaltyRegistrationIntent
import com.torletor.platform.profile.mydata.MyDataFragment
import com.torletor.platform.profile.refferal.android.RefferalSheetFragment
import com.torletor.platform.profile.unauthorized.UnAuthorizedFragment
import com.torletor.platform.profile.user_name.android.UserNameFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import com.torletor.testing.signInByPhone
import gateway.server.GatewayGame
import gateway.server.accounts
import gateway.server.games
import gateway.server.loyalty
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.ProfileGatewayTest"])
class ProfileGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aGuestSignsInFromTheProfileSeesTheCardsBonusesCopiesTheReferralCodeTypesTheNameInMyDataAndMayNotChangeTheAddressWhileEditingAnOrder() {
        val phone = "79161230101"
        app.server.loyalty.of(phone).points = 250f
        val now = Clock.System.now()
        app.server.games += GatewayGame("lenta_hb", "Birthday game", "1000 bonuses", now - 1.days, now + 1.days)
        val activity = startMainActivity()
        fun shows(fragment: Class<*>, vararg texts: String) =
            activity.supportFragmentManager.allFragments().any { fragment.isInstance(it) } && activity.drawnTexts().containsAll(texts.toList())

        activity.awaitDrawn("Store on Central street")
        activity.click("Store on Central street")
        activity.clickDrawn("profile")
        awaitApp { shows(UnAuthorizedFragment::class.java, "Lp profile to log in", "Lp profile about service") }

        val user = activity.signInByPhone(app.server, phone) { activity.click("Lp profile to log in") }
        awaitApp { shows(AuthorizedFragment::class.java, "Lp profile my data", "250", "Lp profile bonuses", "Lp profile a11y games banner") }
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
        activity.awaitDrawn("Lp profile name", "Lp profile surname", "Lp profile save")
        fun typeInto(tag: String, text: String) {
            val field = activity.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            val input = generateSequence(listOf(field)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten().first { SemanticsActions.SetText in it.config }
            checkNotNull(input.config[SemanticsActions.SetText].action).invoke(AnnotatedString(text))
        }
        typeInto("EditNameInput", "Анна")
        typeInto("EditSurnameInput", "Петрова")
        activity.awaitDrawn("Анна", "Петрова")
        awaitApp { activity.window.decorView.drawnEnabled("Lp profile save") }
        activity.click("Lp profile save")
        awaitApp { activity.supportFragmentManager.allFragments().none { it is UserNameFragment } && shows(MyDataFragment::class.java, "Анна Петрова") }
        assertEquals("Анна" to "Петрова", user.firstName to user.lastName)

        activity.click("AppBarNavigationIcon")
        activity.awaitDrawn("Lp profile my addresses title")
        activity.pressBack()
        awaitApp { activity.viewModelOf<StartPageFragment, StartPageViewModel>() != null }
        val order = activity.placeOrder(app.server, phone, mapOf("1001" to 1), app.server.accounts.sessionsOf(user).single())
        activity.awaitDrawn("Lp cart details button")
        activity.click("More")
        activity.awaitDrawn("Lp cart order number ${order.id}", "Lp cart edit order")
        activity.click("Lp cart edit order")
        val details = checkNotNull(activity.screenViewModel<OrderDetailsFragment, OrderDetailsViewModel>())
        awaitApp { details.stateFlow.value?.isShowEditOrderDialog == true }
        details.onEffect(OrderDetailsEffect.ChangeDeliveryType)
        details.onEffect(OrderDetailsEffect.EditOrderDialog.Hide)
        activity.awaitDrawn("Lp cart order editing")
        activity.pressBack()
        awaitApp { activity.viewModelOf<StartPageFragment, StartPageViewModel>() != null }
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToProfile)
        awaitApp { shows(AuthorizedFragment::class.java, "Lp profile my addresses title") }
        activity.click("Lp profile my addresses title")
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        awaitApp {
            activity.supportFragmentManager.allFragments().any { it is CanNotChangeFragment } &&
                dialog()?.drawn()?.containsAll(listOf("Lp cart you can not change address", "Lp cart navigate to editing")) == true
        }
    }
}

/** The profile tab's name, in an app start of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.ProfileNameGatewayTest"])
class ProfileNameGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theProfileStillShowsTheUsersNameAfterTheLoyaltyRegistrationWhileTheProfileFailsToLoad() {
        val phone = "79161230161"
        app.server.accounts.signUp(phone).first.apply { firstName = "Анна"; lastName = "Петрова" }
        val activity = startMainActivity()
        activity.signInByPhone(app.server, phone)
        activity.clickDrawn("Lp start page card one")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CardHomeFragment && it.isResumed } }
        activity.click("profile")
        activity.awaitDrawn("Анна Петрова")

        activity.openLink("marketapp://loyalty/registration")
        awaitApp { activity.screenViewModel<LoyaltyRegistrationFragment, LoyaltyRegistrationViewModel>() != null }
        activity.awaitDrawn("Анна", "Lp profile ready")
        val registration = checkNotNull(activity.screenViewModel<LoyaltyRegistrationFragment, LoyaltyRegistrationViewModel>())
        registration.accept(LoyaltyRegistrationIntent.BirthdayChanged(LocalDate.of(1990, 5, 20).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()))
        registration.accept(LoyaltyRegistrationIntent.ConfirmBirthday)
        awaitApp { activity.window.decorView.drawnEnabled("Lp profile ready") }
        val asked = app.server.calls.count { it == "GET /v1/users/profile" }
        app.server.accounts.profileLookupsLeft.set(1)
        activity.click("Lp profile ready")
        awaitApp { app.server.calls.count { it == "GET /v1/users/profile" } == asked + 2 && activity.supportFragmentManager.allFragments().none { it is LoyaltyRegistrationFragment } }
        activity.awaitDrawn("Card registration completed")
        awaitApp { "Card registration completed" !in activity.drawnTexts() }
        activity.click("profile")
        val drawn = activity.awaitDrawn("Lp profile my addresses title")
        assertTrue("shown: $drawn", "Анна Петрова" in drawn)
    }
}
