package lansatec.addpet

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.impl.WorkManagerImpl
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.CardHomeFragment
import com.lansatec.cardnumberone.card.CardHomeViewModel
import com.lansatec.cardnumberone.substates.ClubsState
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.clickDrawn
import com.torletor.testing.drawnEnabled
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import com.torletor.testing.semanticsNodes
import com.torletor.testing.signInByPhone
import com.torletor.testing.type
import gateway.server.pets
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.openapitools.client.models.Pet
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AddPetGatewayTest.App::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.AddPetGatewayTest"])
class AddPetGatewayTest {

    class App : SecureGatewayApp(
        "add_pet" to
            """{"type":[{"id":"OTHER","value":"Other pet","image":"","avatar":""}],"catBreed":[],"dogBreed":[],"catAdditionalProperties":[],"dogAdditionalProperties":[]}""",
    )

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aUserAddsAPetInTheZooClubWhichTheServerKeepsAndTheClubShows() {
        val phone = "79161230124"
        val activity = startMainActivity()
        activity.signInByPhone(secureGateway, phone)
        activity.clickDrawn("Lp start page card one")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is CardHomeFragment } && "Clubs title" in activity.drawnTexts() }
        checkNotNull(activity.screenViewModel<CardHomeFragment, CardHomeViewModel>()).effect(CardHomeStore.Effect.Navigation.Club(ClubsState.Club.Zoo()))
        activity.awaitDrawn("Zoo club has pet dialog yes button")
        activity.click("Zoo club has pet dialog yes button")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is AddPetFragment } && "Other pet" in activity.drawnTexts() }
        activity.click("Other pet")
        activity.awaitDrawn("Add pet details name", "Add pet ready button text")
        activity.window.decorView.type("Кеша")
        val boy = activity.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
        checkNotNull(boy.config[SemanticsActions.OnClick].action).invoke()
        awaitApp { activity.window.decorView.drawnEnabled("Add pet ready button text") }
        activity.click("Add pet ready button text")
        awaitApp { secureGateway.pets.of(phone).isNotEmpty() }
        assertEquals(listOf("Кеша" to Pet.Type.OTHER), secureGateway.pets.of(phone).map { it.name to it.type })
        awaitApp { activity.supportFragmentManager.allFragments().none { it is AddPetFragment } }
        activity.awaitDrawn("Zoo club my pets title", "Кеша")
    }
}
