package com.lansatec.clubs.zooclub

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.lansatec.cardnumberone.card.CardHomeFragment
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawn
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import com.torletor.testing.semanticsNodes
import com.torletor.testing.signInByPhone
import gateway.server.GatewayCatalog
import gateway.server.accounts
import gateway.server.clubs
import gateway.server.coupons
import gateway.server.pets
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = ZooClubGatewayTest.App::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.ZooClubGatewayTest"])
class ZooClubGatewayTest {

    class App : SecureGatewayApp("is_zoo_club_available" to "true")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun onTheCardTabAUserJoinsTheZooClubSaysThereIsNoPetWhichTheServerKeepsThenLeavesIt() {
        val phone = "79161230126"
        val activity = startMainActivity()
        activity.signInByPhone(secureGateway, phone)
        secureGateway.coupons.issue(phone, GatewayCatalog.categories.first { it.name == "Dairy" }, 15)
        activity.clickDrawn("Lp start page card one")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CardHomeFragment } && "ClubNewCard" in activity.window.decorView.drawn() }
        activity.click("ClubNewCard")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is ZooClubFragment } }
        activity.awaitDrawn("Club entry button", "Dairy", "Lp coupons activate")
        val petQuestionShown = {
            activity.semanticsNodes().any { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Zoo club has pet dialog title" } == true &&
                    node.boundsInRoot.run { height > 0 && top < activity.window.decorView.height }
            }
        }
        assertFalse(petQuestionShown())

        activity.click("Club entry button")
        awaitApp { secureGateway.clubs.of(phone).zoo }
        awaitApp { petQuestionShown() && "Club exit" in activity.drawnTexts() && "Club entry button" !in activity.drawnTexts() }
        activity.click("Zoo club has pet dialog no button")
        awaitApp { secureGateway.accounts.user(phone)?.hasPet == false }
        awaitApp { !petQuestionShown() }
        assertTrue(secureGateway.pets.of(phone).isEmpty())

        activity.click("Club exit", "Icon")
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        awaitApp { dialog()?.drawn()?.contains("Покинуть") == true }
        checkNotNull(dialog()).click("Покинуть")
        awaitApp { !secureGateway.clubs.of(phone).zoo }
        activity.awaitDrawn("Club entry button")
    }
}
