package com.torletor.platform.coupons

import android.Manifest
import android.os.Handler
import android.os.Message
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.android.R
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.lansatec.cardnumberone.card.CardHomeFragment
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.coupons.allcoupons.AllCouponsFragment
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsFragment
import com.torletor.platform.coupons.transfer.inputcode.InputCodeFragment
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneFragment
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneViewModel
import com.torletor.testing.allViews
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.drawnTexts
import com.torletor.testing.semanticsNodes
import com.torletor.testing.signInByPhone
import com.torletor.testing.type
import gateway.server.GatewayCatalog
import gateway.server.coupons
import gateway.server.updatePromocodes
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.CouponsGatewayTest"])
class CouponsGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theCardTabOpensTheWalletWhereACouponIsActivatedItsLongRulesExpandedThenHiddenAndAScratchCardIsGivenToAnotherPhoneWithTheCodeSent() {
        val phone = "79161230117"
        val dairy = app.server.coupons.issue(phone, GatewayCatalog.categories.first { it.name == "Dairy" }, 15)
        dairy.rules = (1..8).joinToString("<br>") { "Rule $it" }
        val card = app.server.coupons.issueScratchCard(phone, GatewayCatalog.categories.first { it.name == "Bakery" }, 10)
        app.server.updatePromocodes.issued[phone to "softUpdate"] = "SOFTUPDATE7"
        val activity = startMainActivity()
        activity.signInByPhone(app.server, phone)
        activity.clickDrawn("Lp start page card one")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CardHomeFragment } }
        activity.awaitDrawn("Lp cms coupons title", "Lp cms coupons show all short")
        activity.click("Lp cms coupons show all short")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is AllCouponsFragment } }
        val month = YearMonth.now()
        val days = listOf(month.atDay(1), month.atEndOfMonth()).map { it.format(DateTimeFormatter.ofPattern("dd.MM")) }
        activity.awaitDrawn("Dairy", "15%", "Date range from to format ${days[0]} ${days[1]}", "Lp coupons activate", "For updating the app")

        activity.click("Lp coupons activate")
        awaitApp { dairy.enabled }
        activity.awaitDrawn("Dairy", "Lp coupons activated")

        activity.click("Dairy")
        val fullScreen = { activity.supportFragmentManager.allFragments().filterIsInstance<FullScreenCouponsFragment>().singleOrNull() }
        awaitApp { fullScreen()?.drawn()?.contains("CouponDeleteIcon") == true }
        activity.awaitDrawn("Lp coupons show whole")
        activity.click("Lp coupons show whole")
        activity.awaitDrawn("Lp coupons show less")
        activity.click("CouponDeleteIcon")
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        awaitApp { dialog()?.drawn()?.containsAll(listOf("Lp coupons hide receipt coupon", "Lp coupons yes")) == true }
        checkNotNull(dialog()).click("Lp coupons yes")
        awaitApp { dairy.hidden }
        awaitApp { fullScreen() == null && "Dairy" !in activity.drawnTexts() }

        val recipient = "79161239999"
        activity.awaitDrawn("Bakery", "Lp coupons filter surprise cards", "Lp coupons show")
        activity.click("Bakery")
        val goods = GatewayCatalog.goodsIn(card.category.id).filter { it.stock > 0 }
        activity.awaitDrawn(card.barcode, "Lp coupons transfer title", goods.first().name, "${goods.last().price.stripTrailingZeros().toPlainString()} Lp core goods android ruble")
        activity.click("Lp coupons transfer title")
        awaitApp { activity.screenViewModel<InputPhoneFragment, InputPhoneViewModel>() != null }
        activity.supportFragmentManager.allFragments().single { it is InputPhoneFragment }.requireView().type(recipient.drop(2))
        activity.awaitDrawn("+ 7 (916) 123-99-99")
        awaitApp { activity.window.decorView.drawnEnabled("Lp coupons continue") }
        activity.click("Lp coupons continue")
        awaitApp { app.server.coupons.giftCode(phone) != null && activity.supportFragmentManager.allFragments().any { it is InputCodeFragment } }
        activity.awaitDrawn("Lp coupons transfer code title", "+ 7 (916) 123-01-17")
        val codeScreen = { activity.supportFragmentManager.allFragments().single { it is InputCodeFragment }.requireView() }
        awaitApp { codeScreen().semanticsNodes().any { SemanticsActions.SetText in it.config && it.config.getOrNull(SemanticsProperties.Focused) == true } }
        codeScreen().type(checkNotNull(app.server.coupons.giftCode(phone)))
        awaitApp { card in app.server.coupons.scratchCardsOf(recipient) }
        assertTrue(app.server.coupons.scratchCardsOf(phone).isEmpty())
        activity.awaitDrawn("Lp coupons transfer sent", "Lp coupons transfer sent subtitle + 7 (916) 123-99-99", "Lp coupons good")

        val printed = app.server.coupons.printScratchCard(GatewayCatalog.categories.first { it.name == "Fruit" }, 5)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.openLink("marketapp://barcode")
        awaitApp { activity.window.decorView.allViews().any { it is BarcodeView } }
        val scanner = activity.window.decorView.allViews().filterIsInstance<BarcodeView>().single()
        val resultHandler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(scanner) as Handler
        Message.obtain(resultHandler, R.id.zxing_decode_succeeded, BarcodeResult(Result(printed.barcode, null, null, BarcodeFormat.CODE_128), null)).sendToTarget()
        activity.awaitDrawn(printed.barcode, "Fruit", "Apples 1 kg")
        assertTrue(printed in app.server.coupons.scratchCardsOf(phone))
    }
}
