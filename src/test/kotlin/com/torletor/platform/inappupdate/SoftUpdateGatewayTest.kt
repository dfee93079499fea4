package com.torletor.platform.inappupdate

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager

@RunWith(RobolectricTestRunner::class)
@Config(
    application = SoftUpdateGatewayTest.App::class,
    shadows = [SoftUpdateGatewayTest.Downloads::class],
    instrumentedPackages = ["sandbox.SoftUpdateGatewayTest"],
)
class SoftUpdateGatewayTest {

    /** The app started with the soft update switched on and a store version far ahead in the developer toggles. */
    class App : SecureGatewayApp() {
        override fun onCreate() {
            getSharedPreferences("toggle_prefsPROD", Context.MODE_PRIVATE).edit()
                .putString("in_app_update_soft_on_off", "true")
                .putString("app_version_in_store", "999999")
                .commit()
            super.onCreate()
        }
    }

    /**
     * Robolectric's download manager, whose downloads run once enqueued (the app stops watching one still pending a second
     * later) and which also answers a download's media type (its cursor has no media_type column).
     */
    @Implements(DownloadManager::class)
    class Downloads : ShadowDownloadManager() {
        @Implementation
        override fun enqueue(request: DownloadManager.Request): Long =
            super.enqueue(request).also { Shadows.shadowOf(request).status = DownloadManager.STATUS_RUNNING }

        @Implementation
        protected fun getMimeTypeForDownloadedFile(id: Long): String? = Shadows.shadowOf(getRequest(id)).mimeType?.toString()
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theGuestProfileDrawsTheSoftUpdateBannerWhoseTapDownloadsTheNewVersionWhichItsReadyBannerInstalls() {
        val activity = startMainActivity()
        activity.openLink("marketapp://profile")
        activity.awaitDrawn("Soft update title ready download", "Soft update subtitle ready download")

        activity.click("Soft update title ready download")
        val downloads = Shadows.shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        awaitApp { downloads.requestCount == 1 }
        val download = Shadows.shadowOf(downloads.getRequest(0))
        assertEquals(Uri.parse("https://static.example/builds/android/app/latest.apk"), download.uri)

        activity.awaitDrawn("Soft update title loading")

        download.status = DownloadManager.STATUS_SUCCESSFUL
        activity.awaitDrawn("Soft update title ready install")

        activity.click("Soft update title ready install")
        val started = Shadows.shadowOf(activity.application)
        awaitApp { started.peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("content://downloads/all_downloads/${download.id}"), started.peekNextStartedActivity().data)
    }
}
