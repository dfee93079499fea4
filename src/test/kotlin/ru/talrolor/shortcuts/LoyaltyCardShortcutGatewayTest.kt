package ru.talrolor.shortcuts

import androidx.core.content.pm.ShortcutManagerCompat
import androidx.work.impl.WorkManagerImpl
import com.icemobile.lenta.prod.R
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.catalog.shown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.talrolor.navigation.core.state.TabId

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, instrumentedPackages = ["sandbox.LoyaltyCardShortcutGatewayTest"])
class LoyaltyCardShortcutGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theLauncherPublishesTheLoyaltyCardShortcutWhoseIntentOpensTheCardTabWhichAsksAGuestToSignIn() {
        val activity = startMainActivity()
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(app).single { it.id == "loyalty_card" }
        assertEquals(app.getString(R.string.loyalty_card_shortcut_short_label), shortcut.shortLabel)
        assertEquals(app.getString(R.string.loyalty_card_shortcut_long_label), shortcut.longLabel)

        activity.onNewIntent(shortcut.intent)
        awaitApp { activity.shown<EnterPhoneFragment>() != null }
        activity.awaitDrawn("Lp auth phone")
        assertEquals(TabId.CARD_ONE, activity.navigationStateStore.state.value.activeTab)
    }
}
