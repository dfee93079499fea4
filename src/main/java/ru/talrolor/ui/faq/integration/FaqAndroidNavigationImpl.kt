/*
 * Routes FAQ feature navigation requests to the app Navigator. Each fragment is registered under a
 * fixed tag string that matches its class name. Support chat is tried first through
 * UlybkaIntegrations, and the navigator is used only as a fallback. URLs are not opened directly:
 * they are parsed and handed to the deeplink router.
 */
package ru.talrolor.ui.faq.integration

import android.content.Context
import android.net.Uri

import com.torletor.platform.faq.api.FaqAndroidNavigation
import com.torletor.platform.faq.details.FaqDetailsFragment
import com.torletor.platform.faq.list.FaqListFragment
import com.torletor.platform.hde.hde.android.HdeFragment

import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.ulybka.UlybkaIntegrations

class FaqAndroidNavigationImpl(
    private val navigator: Navigator,
    private val context: Context,
    private val ulybkaIntegrations: UlybkaIntegrations
) : FaqAndroidNavigation {
    override fun back() {
        navigator.back()
    }

    override fun navigateToFaq(faqListFragment: FaqListFragment, openFullScreen: Boolean) {
        // The flag only chooses between full-screen and regular navigation; both branches use the
        // same tag.
        if (openFullScreen) {
            navigator.navigateToFullScreen(faqListFragment, "FaqListFragment")
        } else {
            navigator.navigateTo(faqListFragment, "FaqListFragment")
        }
    }

    override fun navigateToFaqDetails(faqDetailsFragment: FaqDetailsFragment, openFullScreen: Boolean) {
        if (openFullScreen) {
            navigator.navigateToFullScreen(faqDetailsFragment, "FaqDetailsFragment")
        } else {
            navigator.navigateTo(faqDetailsFragment, "FaqDetailsFragment")
        }
    }

    override fun navigateToSupportChat(hdeFragment: HdeFragment) {
        // The HdeFragment is pushed only when openSupportChat returns false, so a successful
        // external chat opens no fragment.
        if (ulybkaIntegrations.openSupportChat(context, "HdeFragment").not()) {
            navigator.navigateTo(hdeFragment, "HdeFragment")
        }
    }

    override fun navigateToUrl(url: String) {
        // The string is parsed into a Uri and wrapped in DeeplinkData with null as its second
        // argument, so the Navigator's deeplink handling decides where the link goes.
        val parseUrl = Uri.parse(url)
        navigator
            .navigateByDeeplink(DeeplinkData(parseUrl, null))
    }
}
