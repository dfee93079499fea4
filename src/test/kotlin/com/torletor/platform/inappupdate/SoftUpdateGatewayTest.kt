package com.torletor.platform.inappupdate

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.awaitDrawn
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.click
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SoftUpdateGatewayTest.App::class, instrumentedPackages = ["sandbox.SoftUpdateGatewayTest"])
class SoftUpdateGatewayTest {

    /** The app started with the soft update switched on and a store version far ahead in the developer toggles. */
    class App : SecureGatewayApp() {
        override fun onCreate() {
            getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit()
                .putString("INAPP_UPDATE_SOFT_ON_OFF", "true")
                .putString("APP_VERSION_IN_STORE", "999999")
                .commit()
            super.onCreate()
        }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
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
