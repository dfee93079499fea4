/*
 * Turns start-page navigation requests into Navigator calls: home goes to a tab root, the game
 * opens through a fixed deeplink, and support opens a full-screen fragment. Support first tries
 * the Ulybka chat integration with the source "start_page" and opens HdeFragment only when that
 * call returns false.
 */
package ru.talrolor.ui.startpage.integration

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import com.torletor.platform.hde.hde.android.HdeFragment
import com.torletor.platform.main.home.HomeFragment
import com.torletor.platform.startpage.api.StartPageAndroidNavigation
import javax.inject.Inject
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.ulybka.UlybkaIntegrations

internal class StartPageAndroidNavigationImpl @Inject constructor(
    private val navigator: Navigator,
    private val context: Context,
    private val ulybkaIntegrations: UlybkaIntegrations,
) : StartPageAndroidNavigation {

    override fun navigateToMainPage(destination: HomeFragment) {
        // Sets the given HomeFragment as the root of the HOME tab under a fixed tag; clearStack is
        // false, so no stack clearing is requested.
        navigator.navigateToTabRoot(
            tabId = TabId.HOME,
            fragment = destination,
            tag = "HomeFragment",
            clearStack = false,
        )
    }

    override fun navigateToStartPage() {
        navigator.showStartPage()
    }

    override fun navigateToGame() {
        val deeplinkData = DeeplinkData(
            uri = Uri.parse("exampleapp://game.example?lg_code=example_hb"),
        )
        navigator.navigateByDeeplink(deeplinkData)
    }

    override fun back() {
        navigator.back()
    }

    override fun navigateToSupport() {
        // A true result means the chat opened, and the method returns before building the fallback
        // screen.
        if (ulybkaIntegrations.openSupportChat(context, "start_page")) return

        val destination = HdeFragment().apply {
            arguments = bundleOf(
                "source" to "",
                "url" to "",
            )
        }
        navigator.navigateToFullScreen(
            fragment = destination,
            tag = "HdeFragment",
        )
    }
}
