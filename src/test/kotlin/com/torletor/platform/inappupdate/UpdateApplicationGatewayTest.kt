package com.torletor.platform.inappupdate

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.inappupdate.hardupdate.HardUpdateFragment
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationFragment
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import gateway.server.toggles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        "exp_hardupdate_growbook" to "test",
        "hard_update_application" to
            """{"rules":[{"version":"999999","updateURL":"https://store.example/app","store":"Apk","title":"Update title","text":"Update text","promo":false,"button_name":"Update now","image":""}]}""",
    )

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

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

/** The older hard update screen, in an app start of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InAppHardUpdateGatewayTest.App::class, instrumentedPackages = ["sandbox.InAppHardUpdateGatewayTest"])
class InAppHardUpdateGatewayTest {

    class App : SecureGatewayApp("exp_hardupdate_growbook" to "control") {
        override fun onCreate() {
            getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit()
                .putString("inapp_update_hard_data", """{"storeURL":"https://store.example/app","store":"Apk","text":"Update text","version":"999999"}""")
                .commit()
            super.onCreate()
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theInAppHardUpdateOfTheDeveloperTogglesCoversTheStartPageAndItsButtonDownloadsTheNewVersion() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().visible().get()

        assertEquals(listOf("Lp inappupdate update app", "Update text", "Lp inappupdate update"), activity.awaitDrawn("Update text"))
        assertTrue(activity.supportFragmentManager.fragments.any { it is HardUpdateFragment })

        activity.click("Lp inappupdate update")
        val downloads = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        awaitApp { downloads.requestCount == 1 }
        assertEquals(Uri.parse("https://static.example/builds/android/app/latest.apk"), Shadows.shadowOf(downloads.getRequest(0)).uri)
        assertEquals(listOf("Lp inappupdate update app", "Update text"), activity.drawnTexts())
    }
}
