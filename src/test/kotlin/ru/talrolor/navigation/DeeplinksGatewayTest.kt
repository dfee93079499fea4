package ru.talrolor.navigation

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.orderdetails.OrderDetailsFragment
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.talrolor.navigation.deeplinks.DeepLink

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
        open("marketapp://coupongiftnotification", "Lp coupons and promocodes title")
        open("marketapp://message", "Lp notifications list title")
        open("marketapp://trend", "Milk 3.2% 1 l", "Milk 1.5% 1 l", "Cheese Gouda 200 g")
        activity.openLink("marketapp://lastorder")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is OrderDetailsFragment && it.view != null } }

        DeepLink.Type.entries.forEach {
            activity.openLink("marketapp://${it.value}")
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }
}
