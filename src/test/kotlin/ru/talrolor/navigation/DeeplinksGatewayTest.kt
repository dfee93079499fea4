package ru.talrolor.navigation

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.main.MainActivity
import ru.talrolor.navigation.deeplinks.DeepLink
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.DeeplinksGatewayTest"])
class DeeplinksGatewayTest {

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun eachDeeplinkTypeOpensWithoutACrashAndTheScreensItOpensDraw() {
        val activity = startMainActivity()
        fun open(link: String, vararg drawn: String) = activity.run {
            openLink(link)
            awaitDrawn(*drawn)
        }

        open("marketapp://chat", "Hde title web view")
        open("marketapp://doc", "Lp profile legal info")
        open("marketapp://settings", "Lp profile settings vibration title")
        open("marketapp://email_confirm", "Lp profile add user email", "Lp profile save")
        open("marketapp://faq", "Lp faq error", "Lp faq retry")
        open("marketapp://fishki", "Products for chips", "Cheese Gouda 200 g")
        open("marketapp://coupongiftnotification", "Lp coupons and promocodes title")
        open("marketapp://message", "Lp notifications list title")
        open("marketapp://trend", "Milk 3.2% 1 l", "Milk 1.5% 1 l", "Cheese Gouda 200 g")

        assertEquals(DeepLink.Type.entries.map { it.value }.sorted(), OPENS.values.flatMap { it.split(" ") }.sorted())
        OPENS.forEach { (screen, types) ->
            types.split(" ").forEach { type ->
                activity.navigator.showStartPage()
                val before = activity.settledScreens()
                activity.openLink("marketapp://$type")
                if (screen.isEmpty()) {
                    assertEquals(type, before, activity.settledScreens())
                } else {
                    try {
                        awaitApp { screen in activity.shownScreens() }
                    } catch (e: AssertionError) {
                        throw AssertionError("$type shows ${activity.shownScreens()}, not $screen", e)
                    }
                }
            }
        }
    }

    private fun MainActivity.shownScreens() = supportFragmentManager.allFragments().filter { it.isResumed && it.view?.isShown == true }.map { it.javaClass.simpleName }

    /** The screens shown once the deeplink being handled, if any, has been handled and the looper has run a second on. */
    private fun MainActivity.settledScreens(): List<String> {
        val deeplinks = navigator.javaClass.getDeclaredField("deeplinkNavigator").apply { isAccessible = true }.get(navigator)
        val handling = deeplinks.javaClass.getDeclaredField("processingRepository").apply { isAccessible = true }.get(deeplinks) as DeeplinkProcessingRepository
        awaitApp { !handling.isProcessing.value }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return shownScreens()
    }

    private companion object {
        /**
         * The screen that a bare link of each deeplink type (no id, no query, no push data) opens for a guest on the start
         * page; a type under "" opens none: its handler needs an id, a query or push data (or, for add_card, a signed-in
         * user's card form), or no handler takes it (counting, location, push_redelivery, smartman_review).
         */
        val OPENS = mapOf(
            "GoodsActionsListFragment" to "action",
            "UnAuthorizedFragment" to "auth certificates favorites myaccount lk new notificationsettings npl profile register templates top_customers",
            "ScanFragment" to "barcode",
            "CartFinishFragment" to "basket cart checkout discount promocode",
            "GoodsCategoriesFragment" to "cat catalog item product",
            "HdeFragment" to "chat",
            "ComboListingFragment" to "combos",
            "AllCouponsFragment" to "coupongiftnotification",
            "LegalInfoFragment" to "doc",
            "UserEmailFragment" to "email_confirm",
            "HomeFragment" to "evaluate goals main mainwithscroll orderedit orderstatus rate recipe repeatorder store story zooclub",
            "RateAppFragment" to "ratenps",
            "FaqListFragment" to "faq",
            "EnterPhoneFragment" to "favorite game previous_orders orders loyaltybonusreceived loyalty card1 coupons clubs discoveryclub personalpromo receiptcoupon subscriptions podpiska bdcoupon",
            "WebViewFragment" to "landing web webviewlanding web_internal",
            "MyChoiceFragment" to "last",
            "OrderDetailsFragment" to "lastorder",
            "NotificationsListFragment" to "message",
            "RepeatPaymentFragment" to "payments paymentsuccess payment_type sbpreturn",
            "RecipesListFragment" to "recepty recipecategory recipes",
            "GoodsSearchFragment" to "search",
            "SettingsFragment" to "settings",
            "GoodsListingFragment" to "trend",
            "ProductForStampsFragment" to "fishki",
            "" to "add_card authorizedb2bwebview counting location order orderrate push_redelivery repeatpayment smartman_review " +
                "lentapaychoosebank lentapaypaymentcancel lentapaypaymentconfirm lentapaypaymentreject lentapaypaymentsuccess lentapaysubscriptiondisabled " +
                "lentapaysubscriptionfailed lentapaysubscriptionsuccess",
        )
    }
}
