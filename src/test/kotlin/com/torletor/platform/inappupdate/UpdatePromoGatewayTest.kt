package com.torletor.platform.inappupdate

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.platform.inappupdate.di.InAppUpdateContainer
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationFragment
import com.torletor.platform.startpage.startpage.StartPageFragment
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.semanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.torletor.testing.click
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import com.torletor.testing.signInByPhone
import gateway.server.updatePromocodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = UpdatePromoGatewayTest.App::class, instrumentedPackages = ["sandbox.UpdatePromoGatewayTest"])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class UpdatePromoGatewayTest {

    class App : SecureGatewayApp(
        "EXP_APP_UPDATE_GROWBOOK_SOFT" to "test",
        "SOFT_UPDATE_APPLICATION" to
            """{"rules":[{"version":"999999","updateURL":"https://store.example/app","store":"Apk","title":"Update for a gift","text":"Update text","promo":true,"promo_text":[{"title":"Gift title","description":"Gift description"}],"button_name":"Update now","image":""}]}""",
    )

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aUserWhoSignsInIsOfferedTheUpdateWithAPromoCodeTheServerHandsOutCopiesItAndClosesTheOffer() {
        val activity = startMainActivity()
        assertTrue(activity.supportFragmentManager.fragments.none { it is UpdateApplicationFragment })

        val user = activity.signInByPhone(secureGateway, "79005550101")
        awaitApp { activity.supportFragmentManager.fragments.any { it is UpdateApplicationFragment } }
        val code = secureGateway.updatePromocodes.issued.getValue(user.phone to "softUpdate")
        assertTrue(activity.drawnTexts().containsAll(listOf("Update for a gift", "Gift title", "Gift description")))

        val (close, copy) = activity.semanticsNodes().filter { node ->
            SemanticsActions.OnClick in node.config && node.children.isEmpty() && SemanticsProperties.Text !in node.config
        }
        checkNotNull(copy.config[SemanticsActions.OnClick].action).invoke()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        awaitApp { clipboard.primaryClip != null }
        assertEquals(code, clipboard.primaryClip?.getItemAt(0)?.text.toString())

        checkNotNull(close.config[SemanticsActions.OnClick].action).invoke()
        awaitApp { activity.supportFragmentManager.fragments.map { it.javaClass } == listOf(StartPageFragment::class.java) }
    }

    /** The app started with the soft update switched on and a store version far ahead in the developer toggles (started second, after [App]). */
    class SoftUpdateApp : SecureGatewayApp() {
        override fun onCreate() {
            getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit()
                .putString("INAPP_UPDATE_SOFT_ON_OFF", "true")
                .putString("APP_VERSION_IN_STORE", "999999")
                .commit()
            emptyInAppUpdateContainer()
            super.onCreate()
        }
    }

    @Test
    @Config(application = SoftUpdateApp::class)
    fun theGuestProfileDrawsTheSoftUpdateBannerWhoseTapDownloadsTheNewVersion() {
        val activity = startMainActivity()
        activity.openLink("marketapp://profile")
        activity.awaitDrawn("Soft update title ready download", "Soft update subtitle ready download")

        activity.click("Soft update title ready download")
        val downloads = Shadows.shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        awaitApp { downloads.requestCount == 1 }
        assertEquals(Uri.parse("https://static.example/builds/android/app/latest.apk"), Shadows.shadowOf(downloads.getRequest(0)).uri)
    }
}

/**
 * Empties the in-app update feature's container, as a new process has it: the container is static, and the app started
 * before in this sandbox left its component there, built on that app's toggles.
 */
private fun emptyInAppUpdateContainer() =
    DoubleCheckContainer::class.java.getDeclaredField("component").apply { isAccessible = true }.set(InAppUpdateContainer, null)
