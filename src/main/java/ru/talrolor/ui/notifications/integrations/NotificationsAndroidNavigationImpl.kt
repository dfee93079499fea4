/*
 * Implements notifications navigation over two channels. Catalog and phone-entry requests become
 * commands sent to a Router, while screen, back and deeplink requests go to the shared Navigator.
 * Nothing is stored besides the two collaborators. Every request carries a fixed source that marks
 * the notifications list as its origin, and snackbar requests are dropped.
 */
package ru.talrolor.ui.notifications.integrations

import android.net.Uri
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.notifications.NotificationsNavigationCommand
import com.torletor.platform.notifications.analytics.additional.NotificationsSource
import com.torletor.platform.notifications.api.NotificationsAndroidNavigation
import com.torletor.platform.notifications.list.NotificationsListFragment
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

class NotificationsAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: () -> Router
) : NotificationsAndroidNavigation {

    override fun navigateToCatalog() {
        // The router is fetched from the provider on each call rather than kept, so whichever
        // router the provider returns at that moment receives the command.
        routerProvider.invoke().navigate(
            CatalogNavigationCommand.OpenGoodsCategories(CatalogSource.NOTIFICATION_LIST)
        )
    }

    override fun navigateToNotificationsList(fragment: NotificationsListFragment, isFullScreen: Boolean) {
        // Only the entry path differs: true goes full screen and false uses ordinary navigateTo.
        // The tag is the same in both cases.
        if (isFullScreen) {
            navigator.navigateToFullScreen(
                fragment = fragment,
                tag = "NotificationsListFragment"
            )
        } else {
            navigator.navigateTo(fragment, "NotificationsListFragment")
        }
    }

    override fun openAuthEnterPhone() =
        routerProvider.invoke().navigate(
            AuthCommand.OpenEnterPhone(EnterPhoneSource.NOTIFICATIONS_LIST)
        )

    override fun showGlobalSnackBar(snackBar: NotificationsNavigationCommand.SnackBar) = Unit

    override fun back() {
        navigator.back()
    }

    override fun navigateToDeeplink(url: String, source: NotificationsSource) {
        val deeplinkData = DeeplinkData(
            uri = Uri.parse(url)
        )
        // Only MAIN_PAGE maps to TabId.HOME, and any other source value maps to TabId.PROFILE.
        val returnTab = if (source == NotificationsSource.MAIN_PAGE) {
            TabId.HOME
        } else {
            TabId.PROFILE
        }
        navigator.navigateByDeeplink(
            deeplinkNavigationContext = DeeplinkNavigationContext(
                deeplinkData = deeplinkData,
                pageVisitSource = PageVisitSource.EVENT_SOURCE_NOTIFICATION_LIST,
                tabId = returnTab
            )
        )
    }
}
