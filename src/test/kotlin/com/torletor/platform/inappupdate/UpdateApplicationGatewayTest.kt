package com.torletor.platform.inappupdate

import android.Manifest
import android.net.Uri
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationFragment
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import gateway.server.toggles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ru.talrolor.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = UpdateApplicationGatewayTest.App::class, instrumentedPackages = ["sandbox.UpdateApplicationGatewayTest"])
class UpdateApplicationGatewayTest {

    class App : SecureGatewayApp(
        "EXP_APP_UPDATE_GROWBOOK_HARD" to "test",
        "HARD_UPDATE_APPLICATION" to
            """{"rules":[{"version":"999999","updateURL":"https://store.example/app","store":"Apk","title":"Update title","text":"Update text","promo":false,"button_name":"Update now","image":""}]}""",
    )

    @Test
    fun theHardUpdateThatTheTogglesHostServesCoversTheStartPageAndItsButtonOpensTheStore() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get()

        awaitApp { activity.supportFragmentManager.fragments.any { it is UpdateApplicationFragment } }
        assertEquals(listOf("Update title", "Update text", "Update now"), activity.drawnTexts())
        assertEquals(listOf("GROWTHBOOK_PROD_CLIENT_KEY"), secureGateway.toggles.fetchedBy.distinct())

        activity.click("Update now")
        val application = Shadows.shadowOf(RuntimeEnvironment.getApplication())
        awaitApp { application.peekNextStartedActivity() != null }
        assertEquals(Uri.parse("https://store.example/app"), application.nextStartedActivity.data)
    }
}
