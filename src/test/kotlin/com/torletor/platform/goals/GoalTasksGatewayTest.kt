package com.torletor.platform.goals

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.work.impl.WorkManagerImpl
import com.torletor.kmp.children.data.Gender
import com.torletor.kmp.children.mychildren.mvi.MyChildrenModel
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.pressBack
import com.torletor.platform.cart.screenViewModel
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.children.childprofile.ChildProfileFragment
import com.torletor.platform.children.childprofile.ChildProfileViewModel
import com.torletor.platform.children.childprofile.intent.ChildProfileIntent
import com.torletor.platform.children.mychildren.MyChildrenFragment
import com.torletor.platform.children.mychildren.MyChildrenViewModel
import com.torletor.platform.goals.goaltasks.GoalTasksFragment
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.testing.drawnEnabled
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import com.torletor.testing.semanticsNodes
import com.torletor.testing.signInByPhone
import gateway.server.GatewayChild
import gateway.server.clubs
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GoalTasksGatewayTest.App::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.GoalTasksGatewayTest"])
class GoalTasksGatewayTest {

    class App : SecureGatewayApp("exp_goals_email_push" to "test")

    private val server get() = secureGateway

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theStartPageShowsTheTasksLeftAndOpensTheUsersGoalsWhereAnsweringGenderAndAddingAChildSavesBothAndCompletesTheirTasksAndTheChildrenListDeletesOneChildAndEditsAnother() {
        val phone = "79161230121"
        val activity = startMainActivity()
        val user = activity.signInByPhone(server, phone)
        activity.awaitDrawn("Lp core goals android tasks available format Lp main tasks plurals 4", "500 points")
        val children = server.clubs.of(phone).children
        children += GatewayChild(server.clubs.nextChildId(), "Ваня", "male", "2008-04-10")
        user.birthDate = "1990-05-20"
        activity.click("Lp core goals android tasks available format Lp main tasks plurals 4")
        awaitApp { activity.supportFragmentManager.allFragments().any { it is GoalTasksFragment } }
        activity.awaitDrawn("500 points", "Lp core goals android task progress format 1 4", "Birth date", "Gender", "E-mail", "Children")

        activity.click("Gender")
        activity.awaitDrawn("Lp core goals android gender task answer female")
        val radios = activity.semanticsNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "RadioButtonEnd" }
        assertEquals(listOf(false to true, false to true), radios.map { it.config.getOrNull(SemanticsProperties.Selected) to (SemanticsProperties.Disabled !in it.config) })
        activity.click("Lp core goals android gender task answer female")
        awaitApp { user.sex.isNotEmpty() }
        assertEquals("F", user.sex)
        activity.awaitDrawn("Lp core goals android task progress format 2 4")

        activity.click("Children")
        activity.awaitDrawn("Lp core goals android children task answer positive")
        activity.click("Lp core goals android children task answer positive")
        awaitApp { user.hasChildren == true && activity.screenViewModel<ChildProfileFragment, ChildProfileViewModel>() != null }
        activity.awaitDrawn("Children add child profile", "Children girl", "Children save")
        val name = activity.semanticsNodes().first { SemanticsActions.SetText in it.config }
        checkNotNull(name.config[SemanticsActions.SetText].action).invoke(AnnotatedString("Маша"))
        activity.click("Children girl", "RadioButtonEnd")
        checkNotNull(activity.screenViewModel<ChildProfileFragment, ChildProfileViewModel>())
            .accept(ChildProfileIntent.DatePickerChosen(LocalDate.of(2020, 3, 1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()))
        activity.awaitDrawn("Маша", "01 March 2020")
        awaitApp { activity.window.decorView.drawnEnabled("Children save") }
        activity.click("Children save")
        awaitApp { children.size == 2 }
        assertEquals(listOf(Triple("Ваня", "male", "2008-04-10"), Triple("Маша", "female", "2020-03-01")), children.map { Triple(it.name, it.gender, it.born) })
        activity.awaitDrawn("Children my children", "Маша", "Ваня", "Children over 14 years old")

        val petya = GatewayChild(server.clubs.nextChildId(), "Петя", "unknown", "2019-06-01")
        children += petya
        activity.click("Ваня", "IconBlockEnd")
        awaitApp { children.none { it.name == "Ваня" } }
        activity.awaitDrawn("Маша", "Петя")
        awaitApp { "Ваня" !in activity.drawnTexts() }

        activity.click("Петя", "IconBlockEnd")
        awaitApp { activity.screenViewModel<ChildProfileFragment, ChildProfileViewModel>() != null }
        activity.awaitDrawn("Петя", "Children girl", "Children boy", "Children save")
        activity.click("Children boy", "RadioButtonEnd")
        awaitApp { activity.window.decorView.drawnEnabled("Children save") }
        activity.click("Children save")
        awaitApp { petya.gender == "male" && activity.supportFragmentManager.allFragments().none { it is ChildProfileFragment } }
        val listed = MyChildrenViewModel::class.java.getDeclaredField("model").apply { isAccessible = true }
            .get(activity.screenViewModel<MyChildrenFragment, MyChildrenViewModel>()) as MyChildrenModel
        awaitApp { listed.publicStateFlow.value.children.any { it.name == "Петя" && it.gender == Gender.MALE } }
        activity.awaitDrawn("Петя")
        activity.click("Петя", "IconBlockEnd")
        awaitApp { activity.screenViewModel<ChildProfileFragment, ChildProfileViewModel>() != null }
        activity.awaitDrawn("Петя", "Children gender", "Children boy")
        assertEquals(emptyList<String>(), activity.drawnTexts().filter { it == "Children girl" || it == "Children save" })
        activity.pressBack()
        awaitApp { activity.supportFragmentManager.allFragments().none { it is ChildProfileFragment } }
        activity.awaitDrawn("Children my children", "Маша", "Петя")
        activity.pressBack()
        awaitApp { activity.supportFragmentManager.allFragments().none { it is MyChildrenFragment } }
        activity.awaitDrawn("Lp core goals android task progress format 3 4")
        activity.pressBack()
        awaitApp { activity.supportFragmentManager.allFragments().none { it is GoalTasksFragment } }
        activity.awaitDrawn("Lp core goals android tasks available format Lp main tasks plurals 1", "500 points")

        user.email = "user@example.com"
        user.emailConfirmed = true
        activity.click("Lp core goals android tasks available format Lp main tasks plurals 1")
        activity.awaitDrawn("Lp core goals android rewards header title")
        assertFalse("Lp core goals android rewards exclusive note" in activity.drawnTexts())
    }
}
