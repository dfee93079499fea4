package com.torletor.platform.goals

import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.GatewayApp
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.cart.viewModelOf
import com.torletor.platform.goals.goaltasks.GoalTasksFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.testing.all
import com.torletor.testing.click
import com.torletor.testing.signInByPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = GatewayApp::class, qualifiers = "h1600dp", instrumentedPackages = ["sandbox.GoalTasksGatewayTest"])
class GoalTasksGatewayTest {
    private val app get() = RuntimeEnvironment.getApplication() as GatewayApp

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theStartPageOpensTheGoalsOfTheUsersProfileAndAnsweringTheGenderTaskSavesItAndCompletesIt() {
        val phone = "79161230121"
        val activity = startMainActivity()
        val user = activity.signInByPhone(app.server, phone)
        user.birthDate = "1990-05-20"
        checkNotNull(activity.viewModelOf<StartPageFragment, StartPageViewModel>()).effect(StartPageEffect.Navigation.ToGoalTasks())
        awaitApp { activity.supportFragmentManager.all().any { it is GoalTasksFragment } }
        activity.awaitDrawn("500 points", "Lp core goals android task progress format 1 3", "Birth date", "Gender", "E-mail")

        activity.click("Gender")
        activity.click("Lp core goals android gender task answer female")
        awaitApp { user.sex.isNotEmpty() }
        assertEquals("F", user.sex)
        activity.awaitDrawn("Lp core goals android task progress format 2 3")
    }
}
