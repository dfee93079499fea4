package com.torletor.platform.main.webview.authorizedb2b

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import com.torletor.platform.cart.allFragments
import com.torletor.platform.cart.awaitApp
import com.torletor.platform.cart.openLink
import com.torletor.platform.cart.signIn
import com.torletor.platform.cart.startMainActivity
import com.torletor.testing.SecureGatewayApp
import com.torletor.testing.allViews
import com.torletor.testing.drawnTexts
import com.torletor.testing.secureGateway
import gateway.server.accounts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = AuthorizedB2BWebViewGatewayTest.App::class, instrumentedPackages = ["sandbox.AuthorizedB2BWebViewGatewayTest"])
class AuthorizedB2BWebViewGatewayTest {

    /** The app with passports (the refresh-token toggle on). */
    class App : SecureGatewayApp("exp_br_1521_refresh_auth_token" to "test")

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theB2BLinkOpensTheWebViewOnlyAtATrustedAddressAndLoadsItWithTheSignedInUsersPassportInItsCookies() {
        val activity = startMainActivity()
        val session = activity.signIn(secureGateway, "79990002626")
        val connectivity = checkNotNull(activity.getSystemService(ConnectivityManager::class.java))
        val validated = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)

        activity.openLink("marketapp://authorizedb2bwebview?url=https://elsewhere.example/application/entrance/")
        activity.openLink("marketapp://authorizedb2bwebview?url=https://store.example/application/entrance/")
        val screens = { activity.supportFragmentManager.allFragments().filterIsInstance<AuthorizedB2BWebViewFragment>() }
        val loaded = { screens().mapNotNull { it.view }.flatMap { it.allViews() }.filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadedUrl } }
        awaitApp { loaded().isNotEmpty() }
        assertEquals(listOf("https://store.example/application/entrance/"), screens().map { it.requireArguments().getString("URL_ARGUMENT") })
        assertEquals(listOf("https://store.example/application/entrance/"), loaded())
        assertEquals(emptyList<String>(), activity.drawnTexts())
        val cookies = CookieManager.getInstance().getCookie("https://store.example/application/entrance/").split("; ")
            .associate { it.substringBefore("=") to it.substringAfter("=") }
        assertEquals(session, cookies["Utk_SessionToken"])
        assertEquals(secureGateway.accounts.user("79990002626"), secureGateway.accounts.userOfPassport(cookies.getValue("PassportAccessToken")))
    }
}
